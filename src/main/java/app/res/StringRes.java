/*
 * Exposes the title and content string ids of the device switch and upgrade texts as constants,
 * each equal to its R.string value.
 */
package app.res;

import com.caldazo.floating.apps.assistive.touch.R;

/**
 * Strings used by name.
 */
public final class StringRes {
    public static final int deviceSwitchTitle = R.string.device_switch_title;
    public static final int deviceSwitchContent = R.string.device_switch_content;
    public static final int upgradeTitle = R.string.upgrade_title;
    public static final int upgradeContent = R.string.upgrade_content;
}
