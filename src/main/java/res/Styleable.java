/*
 * Exposes the attribute arrays of the themed text view and icon, with the indexes into their
 * TypedArrays, as named constants.
 */
package res;

import com.caldazo.floating.apps.assistive.touch.R;

/**
 * The themed views' attributes.
 */
public final class Styleable {
    /**
     * Passed to obtainStyledAttributes; each index constant below picks one entry of the
     * TypedArray that this call returns.
     */
    public static final int[] themeTextView = R.styleable.ThemeTextView;
    public static final int themeTextViewColorMode = R.styleable.ThemeTextView_colorMode;
    public static final int themeTextViewThemeFont = R.styleable.ThemeTextView_themeFont;
    public static final int themeTextViewCustomFont = R.styleable.ThemeTextView_customFont;
    public static final int themeTextViewLineSpacing = R.styleable.ThemeTextView_lineSpacing;
    public static final int themeTextViewFixedColor = R.styleable.ThemeTextView_fixedColor;
    /**
     * Named Font, but it reads the fontPath attribute, not themeFont or customFont.
     */
    public static final int themeTextViewFont = R.styleable.ThemeTextView_fontPath;
    public static final int[] themeIcon = R.styleable.ThemeIcon;
    public static final int themeIconColorMode = R.styleable.ThemeIcon_colorMode;
}
