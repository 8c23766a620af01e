/*
 * Themed activity that uses ThemeManager's home bar color for both the status bar and the
 * navigation bar, and shows a HomeFragment as its whole content.
 */
package com.caldazo.home;

import android.os.Bundle;

import app.navigation.HomeFragment;

import com.caldazo.walkr.base.ThemeActivity;
import com.caldazo.walkr.theme.ThemeManager;

public final class HomeActivity extends ThemeActivity {
    @Override
    public int getNavigationColor() {
        return ThemeManager.INSTANCE.getHomeBarColor();
    }

    @Override
    public int getThemeColor() {
        return ThemeManager.INSTANCE.getHomeBarColor();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replace rather than add, so a fragment the framework restored into the content view on
        // recreation is swapped out instead of stacked.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HomeFragment()).commit();
    }
}
