/*
 * Gives a relative layout a rounded background whose colour is chosen once, when the layout is
 * created.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A RelativeLayout on a rounded rectangle in the theme's hint colour.
 */
class ThemeRectRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    init {
        background = GradientDrawable().apply {
            // 12 dp in pixels: at density 2.0 the corners get a 24-pixel radius.
            cornerRadius = 12 * resources.displayMetrics.density
            setColor(ThemeManager.getThemeColor(3))
        }
    }
}
