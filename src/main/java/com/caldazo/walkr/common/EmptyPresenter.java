/*
 * Presenter whose constructor and bind do nothing, leaving any bound view untouched.
 */
package com.caldazo.walkr.common;

import com.caldazo.walkr.presenter.Presenter;

import model.ItemData;

public final class EmptyPresenter extends Presenter {
    public EmptyPresenter() {
    }

    @Override
    public void bind(ItemData data) {
    }
}
