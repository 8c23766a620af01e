/*
 * Exposes the date-format pattern and permission-title string ids as named constants, to be read
 * through the app's resources.
 */
package res;

import com.caldazo.floating.apps.assistive.touch.R;

/**
 * Strings used by name.
 */
public final class Strings {
    public static final int dateFormatLong = R.string.date_format_long;
    public static final int dateFormatShort = R.string.date_format_short;
    public static final int permissionTitle = R.string.permission_title;
}
