/*
 * Application subclass that supplies an AdPresenter as its presenter and, after the parent setup
 * runs, registers HomeActivity with AdManager as the main activity.
 */
package com.caldazo.home;

import com.caldazo.ads.AdManager;
import com.caldazo.ads.AdPresenter;
import com.caldazo.avengers.MarvelApp;
import com.caldazo.walkr.presenter.Presenter;

public final class App extends MarvelApp {
    @Override
    public Presenter createPresenter() {
        return new AdPresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.INSTANCE.setMainActivity(HomeActivity.class);
    }
}
