/*
 * Exposes the floating home entry window's layout id as a constant field.
 */
package app.res;

import com.caldazo.floating.apps.assistive.touch.R;

/**
 * Layouts used by name.
 */
public final class LayoutRes {
    public static final int homeEntryWindow = R.layout.floating_home_entry;
}
