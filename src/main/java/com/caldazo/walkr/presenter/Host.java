/*
 * Builds a presenter's host from a view context by unwrapping ContextWrapper layers until it
 * reaches a FragmentActivity. Presenters get the context, view models and lifecycle owner through
 * it.
 */
package com.caldazo.walkr.presenter;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * What a presenter runs in: the context of its view and, for a row inside an activity, that
 * activity's view models and lifecycle. A floating window's host has the context alone.
 */
public final class Host {
    private final Context context;
    private final FragmentActivity activity;

    private Host(Context context, FragmentActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    public static Host of(Context context) {
        Context base = context;
        // Stops at the first FragmentActivity or at a context that wraps nothing further. For
        // example, an application context ends the loop with no activity found.
        while (!(base instanceof FragmentActivity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        // The context passed in is kept unchanged. Only the activity slot gets the unwrapped
        // result, or null.
        return new Host(context, base instanceof FragmentActivity ? (FragmentActivity) base : null);
    }

    public Context context() {
        return context;
    }

    public Context getContext() {
        return context;
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(activity).get(modelClass);
    }

    public <T> void observe(LiveData<T> liveData, Observer<T> observer) {
        liveData.observe(activity, observer);
    }
}
