/*
 * Exposes the ids of a settings row's icon, title, content text and switch as constants, each
 * equal to its R.id value.
 */
package app.res;

import com.caldazo.floating.apps.assistive.touch.R;

/**
 * The views of a settings row.
 */
public final class ViewIds {
    public static final int itemIcon = R.id.item_icon;
    public static final int itemTitle = R.id.item_title;
    public static final int itemContent = R.id.item_content;
    public static final int itemSwitch = R.id.item_switch;
}
