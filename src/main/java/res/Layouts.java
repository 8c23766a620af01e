/*
 * Exposes the toolbar layout's resource id as a named constant.
 */
package res;

import com.caldazo.floating.apps.assistive.touch.R;

/**
 * Layouts used by name.
 */
public final class Layouts {
    public static final int themeToolbar = R.layout.theme_toolbar;
}
