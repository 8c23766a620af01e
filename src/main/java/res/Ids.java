/*
 * Exposes the toolbar's view ids from the app's R class as named constants, for findViewById
 * lookups by these names.
 */
package res;

import com.caldazo.floating.apps.assistive.touch.R;

/**
 * The toolbar's views.
 */
public final class Ids {
    public static final int toolbarBack = R.id.toolbar_back;
    public static final int toolbarTitle = R.id.toolbar_title;
    public static final int toolbarActionFirst = R.id.toolbar_action_first;
    public static final int toolbarActionSecond = R.id.toolbar_action_second;
    public static final int toolbarActionThird = R.id.toolbar_action_third;
}
