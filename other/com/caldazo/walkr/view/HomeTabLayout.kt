/*
 * Builds a rounded floating panel that holds an empty horizontal LinearLayout.
 */
package com.caldazo.walkr.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.caldazo.walkr.theme.ThemeFloatRect
import res.DimenRes

class HomeTabLayout : ThemeFloatRect {
    private lateinit var tabContainer: LinearLayout

    /**
     * Runs the parent set-up first, then applies the corner radius and adds a full-width,
     * wrap-height horizontal container inset on all four sides by the same tabLayoutMargin offset.
     */
    override fun initAttributes(context: Context?, attrs: AttributeSet?) {
        super.initAttributes(context, attrs)
        setCornerRadius(resources.getDimensionPixelOffset(DimenRes.tabLayoutRadius))
        tabContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        val containerParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = resources.getDimensionPixelOffset(DimenRes.tabLayoutMargin)
        containerParams.setMargins(padding, padding, padding, padding)
        addView(tabContainer, containerParams)
    }

    protected constructor() : super(null, null)
}
