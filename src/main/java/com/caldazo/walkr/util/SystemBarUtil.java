/*
 * Sets the navigation bar color and toggles dark navigation icons on the window's decor view. Both
 * toggles read the current visibility flags and change only the light-navigation bit, leaving the
 * other bits alone. Each toggle returns true in every case.
 */
package com.caldazo.walkr.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SystemBarUtil {

    public static void setNavigationBarColor(Activity activity, int color) {
        final Window window = activity.getWindow();
        // The window must draw system bar backgrounds for the navigation color to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }

    public static boolean enableLightNavigationIcons(Activity activity) {
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        activity.getWindow().getDecorView().setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        return true;
    }

    public static boolean disableLightNavigationIcons(Activity activity) {
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        activity.getWindow().getDecorView().setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        return true;
    }

}
