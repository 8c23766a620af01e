/*
 * Owns one row's view and host once attach runs, and subclasses fill the row in bind. onRecycle
 * lets a subclass drop its work when the list reuses the row. The inner Binder chains lookups by
 * id and sets an image or text on the child it found.
 */
package com.caldazo.walkr.presenter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import model.ItemData;

/**
 * Binds one row's view. Whoever shows the row (a list adapter or a floating window) hands it its
 * host and view through attach before the first bind.
 */
public abstract class Presenter {
    public View itemView;
    protected Host host;
    protected final Binder binder = new Binder();

    public void attach(Host host, View itemView) {
        this.host = host;
        this.itemView = itemView;
    }

    public View root() {
        return itemView;
    }

    public Host ctx() {
        return host;
    }

    public Host getOwner() {
        return host;
    }

    public abstract void bind(ItemData data);

    public void onRecycle() {
    }

    /**
     * Sets content on a child of the row: binder.view(id).text(...).
     */
    public final class Binder {
        private View view;

        public Binder view(int id) {
            // Each call to view replaces the target, so later setters act on the last id looked
            // up. Nothing here works before attach has set itemView.
            view = itemView.findViewById(id);
            return this;
        }

        public Binder setDrawable(Drawable drawable) {
            ((ImageView) view).setImageDrawable(drawable);
            return this;
        }

        public Binder text(CharSequence text) {
            ((TextView) view).setText(text);
            return this;
        }
    }
}
