/*
 * Window helpers for the status bar: coloring it, darkening a color, reading its height, toggling
 * dark status icons and extending layout into a display cutout. Dark icons are requested through
 * the platform flag and through two vendor-specific reflective calls. Failures in those calls are
 * silently ignored, so they do nothing on other devices.
 */
package com.caldazo.walkr.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    private static int cachedStatusBarHeight;

    /**
     * Darkens the color by alpha out of 255 and returns it fully opaque, while alpha 0 returns the
     * color as is with its own alpha. Example: 0xFF808080 with alpha 51 gives ratio 0.8, and
     * 128*0.8+0.5 = 102.9 truncates to 102, so the result is 0xFF666666.
     */
    private static int blendColor(int color, int alpha) {
        if (alpha == 0) return color;
        final float alphaRatio = 1.0f - (alpha / 255f);
        int a = 0xFF;
        int r = (int) (((color >> 16) & 0xFF) * alphaRatio + 0.5);
        int g = (int) (((color >> 8) & 0xFF) * alphaRatio + 0.5);
        int b = (int) ((color & 0xFF) * alphaRatio + 0.5);
        return a << 24 | r << 16 | g << 8 | b;
    }

    public static int getStatusBarHeight(Context context) {
        // Zero doubles as the not-yet-cached marker, so a zero result is looked up again on each
        // call. If the dimension is missing, getIdentifier returns 0 and getDimensionPixelSize
        // throws.
        if (cachedStatusBarHeight == 0) {
            final int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return cachedStatusBarHeight;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColorWithAlpha(activity, color, 0);
    }

    /**
     * Sets the status bar color, darkened by the given alpha (0-255).
     */
    public static void setStatusBarColorWithAlpha(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        // The window must draw system bar backgrounds for the color to show, and translucent
        // status must be cleared or it overrides the color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(blendColor(color, alpha));
    }

    @TargetApi(23)
    public static boolean enableLightStatusBar(Activity activity) {
        final Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // The flags are read before the vendor calls and then ORed in, so other visibility bits
        // are kept; the method returns true in every case.
        int flags = decorView.getSystemUiVisibility();
        setMiuiDarkStatusBar(activity, true);
        setMeizuDarkStatusBar(activity, true);
        decorView.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static void extendIntoDisplayCutout(Activity activity) {
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(attributes);

        // Assigned outright rather than ORed, so any light status or navigation icon bits set
        // earlier are cleared.
        int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        activity.getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    @TargetApi(23)
    public static boolean disableLightStatusBar(Activity activity) {
        final Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    /**
     * 适配小米状态栏字体颜色
     */
    private static void setMiuiDarkStatusBar(Activity activity, boolean dark) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            // Passing darkModeFlag as the mask limits the change to that bit, which is set when
            // dark and cleared otherwise. A missing class, field or method throws, and the
            // exception is swallowed.
            extraFlags.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception ignored) {
        }
    }

    /**
     * 适配魅族状态栏字体颜色
     */
    private static void setMeizuDarkStatusBar(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The bit is a static field, hence the null receiver. It is merged into the window's
            // vendor flag field and only takes effect once setAttributes reapplies the params.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
        } catch (Exception ignored) {
        }
    }
}
