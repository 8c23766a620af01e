package com.caldazo.walkr.theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * The settings rows' switch, coloured by the app theme.
 */
class ThemeSwitch(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs)
