/*
 * A final theme layout whose text-size setter ignores its argument.
 */
package com.caldazo.walkr.theme;

public final class ThemeTabSwtich extends ThemeRectLinearLayout {

    protected ThemeTabSwtich() {
        super(null, null);
    }

    public final void setTextSize(float size) {}

}
