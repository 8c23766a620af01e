/*
 * Base activity that localizes its context from AppPreferences and keeps the system bars colored
 * from ThemeManager. Subclasses choose colors by overriding getThemeColor, getNavigationColor and
 * isNavigationColorEnabled. Colors are applied once in onCreate and again through onThemeChanged
 * for as long as the activity stays registered.
 */
package com.caldazo.walkr.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.caldazo.walkr.common.AppPreferences;
import com.caldazo.walkr.theme.ThemeManager;
import com.caldazo.walkr.util.LocaleUtil;
import com.caldazo.walkr.util.StatusBarUtil;
import com.caldazo.walkr.util.SystemBarUtil;

/**
 * Tints the status and navigation bars from ThemeManager and reapplies them whenever the theme
 * changes, until the activity is destroyed.
 */
public abstract class ThemeActivity extends FragmentActivity implements ThemeManager.ThemeChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.INSTANCE.addListener(this);
        applyTheme();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so the manager stops calling applyTheme on this
        // activity once teardown begins.
        ThemeManager.INSTANCE.removeListener(this);
        super.onDestroy();
    }

    public int getThemeColor() {
        return ThemeManager.INSTANCE.getDefaultBarColor();
    }

    public int getNavigationColor() {
        return ThemeManager.INSTANCE.getDefaultBarColor();
    }

    public boolean isNavigationColorEnabled() {
        return true;
    }

    /**
     * Dark mode clears light icons on both bars and uses the subclass colors. In light mode with
     * navigation color enabled, it turns on dark-on-light icons and keeps the subclass color only
     * if that call returns true, otherwise it uses the fallback color. With navigation color
     * disabled, the icon flags are left untouched. The status bar color is set last in every
     * branch.
     */
    public void applyTheme() {
        int barColor;
        ThemeManager themeManager = ThemeManager.INSTANCE;

        if (themeManager.isDarkMode()) {
            SystemBarUtil.disableLightNavigationIcons(this);
            SystemBarUtil.setNavigationBarColor(this, getNavigationColor());
            StatusBarUtil.disableLightStatusBar(this);
            barColor = getThemeColor();
        } else {
            if (isNavigationColorEnabled()) {
                if (SystemBarUtil.enableLightNavigationIcons(this)) {
                    SystemBarUtil.setNavigationBarColor(this, getNavigationColor());
                } else {
                    SystemBarUtil.setNavigationBarColor(this, themeManager.getFallbackBarColor());
                }
            } else {
                SystemBarUtil.setNavigationBarColor(this, getNavigationColor());
            }
            if (isNavigationColorEnabled()) {
                barColor = StatusBarUtil.enableLightStatusBar(this) ? getThemeColor() : themeManager.getFallbackBarColor();
            } else {
                barColor = getThemeColor();
            }
        }
        StatusBarUtil.setStatusBarColor(this, barColor);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource this activity loads already uses the saved
        // language.
        super.attachBaseContext(LocaleUtil.wrapContext(newBase, AppPreferences.INSTANCE.getLanguage()));
    }

    @Override
    public void onThemeChanged(boolean isDark) {
        applyTheme();
    }
}
