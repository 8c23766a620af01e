/*
 * Inflates the toolbar layout into itself, makes its back button finish the hosting activity and
 * hides all three action views. That leaves the title as the only part callers can change.
 */
package com.caldazo.walkr.theme

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import res.Ids
import res.Layouts

@Suppress("unused")
class ThemeToolbar(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(Layouts.themeToolbar, this, true)

        findViewById<View>(Ids.toolbarBack).setOnClickListener { v -> onBackClicked(v) }
        findViewById<View>(Ids.toolbarActionFirst).visibility = GONE
        findViewById<View>(Ids.toolbarActionSecond).visibility = GONE
        findViewById<View>(Ids.toolbarActionThird).visibility = GONE
    }

    /**
     * The clicked view's context must be an Activity, or the cast throws ClassCastException.
     */
    private fun onBackClicked(v: View) {
        (v.context as Activity).finish()
    }

    fun setToolbarTitle(title: String) {
        findViewById<TextView>(Ids.toolbarTitle).text = title
    }
}
