package com.caldazo.avengers.floating;

import android.content.Context;

/**
 * The system actions that the floating home entry's entries run.
 */
public interface FloatingController {
    void goBack();

    void lockScreen();

    void showPowerMenu();

    void showRecents();

    void goHome(Context context);

    void takeScreenshot();
}
