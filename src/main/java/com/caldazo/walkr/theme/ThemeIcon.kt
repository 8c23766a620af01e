/*
 * Tints an image view from ThemeManager's palette and tints it again when dark mode flips, reading
 * its colour slot from XML.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import res.Styleable

/**
 * An icon that, given a colorMode, is tinted in that theme colour and follows theme changes;
 * without one it shows the image's own colours.
 */
class ThemeIcon @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs), ThemeManager.ThemeChangeListener {
    private val colorMode: Int

    init {
        val ta = context.obtainStyledAttributes(attrs, Styleable.themeIcon)
        // -1 marks an icon without the colorMode attribute. Any negative value keeps the icon
        // untinted and out of the listener set.
        colorMode = ta.getInteger(Styleable.themeIconColorMode, -1)
        ta.recycle()
        if (colorMode >= 0) {
            // ThemeManager holds listeners weakly, so the icon is never removed here and can still
            // be collected.
            ThemeManager.addListener(this)
            setColorFilter(ThemeManager.getThemeColor(colorMode))
        }
    }

    fun setImageResId(resId: Int) = setImageResource(resId)

    override fun onThemeChanged(isDark: Boolean) = setColorFilter(ThemeManager.getThemeColor(colorMode))
}
