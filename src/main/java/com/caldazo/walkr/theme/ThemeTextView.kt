/*
 * Text view whose color follows ThemeManager unless XML sets a fixed color, and whose typeface and
 * line spacing come from XML and the theme's custom-font switch. It registers as a theme listener
 * on construction and recolors on each theme change.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import res.Styleable

/**
 * 支持根据当前主题变色和设置字体的 TextView
 */
@Suppress("unused")
open class ThemeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), ThemeManager.ThemeChangeListener {
    var fixedColor: Int = 0
        set(value) {
            field = value
            setTextColor(value)
        }
    /**
     * Assigning pieIndex or colorMode recolors the text from the theme even when a fixed color is
     * set.
     */
    var pieIndex = 0
        set(value) {
            field = value
            setTextColor(ThemeManager.getThemeColor(colorMode, value))
        }
    var colorMode: Int = 5
        set(value) {
            field = value
            setTextColor(ThemeManager.getThemeColor(value, pieIndex))
        }

    private var customFont = false

    init {
        ThemeManager.addListener(this)

        val ta = context.obtainStyledAttributes(attrs, Styleable.themeTextView)

        colorMode = ta.getInteger(Styleable.themeTextViewColorMode, 5)
        val themeFont = ta.getBoolean(Styleable.themeTextViewThemeFont, true)
        customFont = ta.getBoolean(Styleable.themeTextViewCustomFont, false)
        val lineSpacing = ta.getDimensionPixelOffset(Styleable.themeTextViewLineSpacing, 0)
        // -1024 表示未设置固定颜色，跟随主题
        fixedColor = ta.getColor(Styleable.themeTextViewFixedColor, -1024)
        // The fixedColor setter has just applied the raw value, -1024 included, so this line
        // replaces it with the theme color when no fixed color was given.
        setTextColor(if (fixedColor == -1024) ThemeManager.getThemeColor(colorMode) else fixedColor)

        includeFontPadding = false
        // A custom font is used if the view asks for it, or if the theme enables fonts and
        // themeFont is not false. In that case a set lineSpacing adds that many pixels, and
        // otherwise lines are 1.3 times as high.
        if (customFont || (ThemeManager.isCustomFontEnabled() && themeFont)) {
            val fontPath = ta.getString(Styleable.themeTextViewFont) ?: "fonts/marvel.ttf"
            setTypeface(ThemeManager.loadTypeface(fontPath))
            if (lineSpacing != 0) {
                setLineSpacing(lineSpacing.toFloat(), 1f)
            } else {
                setLineSpacing(0f, 1.3f)
            }
        } else {
            setTypeface(null, Typeface.BOLD)
            setLineSpacing(0f, 1f)
        }

        ta.recycle()
    }

    override fun onThemeChanged(isDarkTheme: Boolean) {
        if (fixedColor == -1024) {
            setTextColor(ThemeManager.getThemeColor(colorMode))
        }
    }
}
