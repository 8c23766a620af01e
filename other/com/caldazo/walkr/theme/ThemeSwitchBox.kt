/*
 * Draws a two-part switch whose left and right boxes and off/on views show an enabled flag in the
 * current theme's colors. The constructor inflates the layout, reads optional light and dark
 * colors from XML attributes, paints once and registers itself with ThemeManager. setEnable stores
 * the flag and repaints through refreshSwitchState.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.caldazo.walkr.util.ThemeColors
import o1.Layouts
import o1.Styleables
import o1.ViewIds

class ThemeSwitchBox @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ThemeManager.ThemeChangeListener {
  private val leftBox: ThemeRectColorView
  private val rightBox: ThemeRectColorView
  private val offView: View
  private val onView: View
  private var enabled = false
  // -1024 marks a color attribute that was not set
  private var lightColor = -1024
  private var darkColor = -1024

  /**
   * When enabled, the right box takes the custom color for the active theme (dark or light) if it
   * was set, else themeColor(2); the left box takes that custom color through withAlpha with 0.3,
   * or themeColor(8) when unset. When disabled, both boxes use fixed theme colors 5 and 9 whatever
   * the theme.
   */
  private fun refreshSwitchState() {
    if (enabled) {
      val rightColor = if (ThemeManager.instance.isDark) {
        if (darkColor != -1024) {
          leftBox.setFixedColor(ThemeColors.withAlpha(darkColor, 0.3f))
          darkColor
        } else {
          leftBox.setFixedColor(ThemeColors.themeColor(8))
          ThemeColors.themeColor(2)
        }
      } else {
        if (lightColor != -1024) {
          leftBox.setFixedColor(ThemeColors.withAlpha(lightColor, 0.3f))
          lightColor
        } else {
          leftBox.setFixedColor(ThemeColors.themeColor(8))
          ThemeColors.themeColor(2)
        }
      }
      rightBox.setFixedColor(rightColor)
      // Exactly one of the off and on views is visible after each refresh.
      offView.visibility = INVISIBLE
      onView.visibility = VISIBLE
    } else {
      leftBox.setFixedColor(ThemeColors.themeColor(5))
      rightBox.setFixedColor(ThemeColors.themeColor(9))
      offView.visibility = VISIBLE
      onView.visibility = INVISIBLE
    }
  }

  fun setEnable(enable: Boolean) {
    enabled = enable
    refreshSwitchState()
  }

  init {
    val view = LayoutInflater.from(context).inflate(Layouts.theme_switch_box, this, true)
    leftBox = view.findViewById(ViewIds.switch_left)
    rightBox = view.findViewById(ViewIds.switch_right)
    offView = view.findViewById(ViewIds.off)
    onView = view.findViewById(ViewIds.on)

    // Read after the child views are found and before the first refreshSwitchState, so the first
    // paint already uses any custom colors; a missing attribute keeps the -1024 marker.
    val array = context.obtainStyledAttributes(attrs, Styleables.ThemeSwitchBox)
    lightColor = array.getColor(Styleables.ThemeSwitchBox_lightColor, -1024)
    darkColor = array.getColor(Styleables.ThemeSwitchBox_darkColor, -1024)
    array.recycle()

    refreshSwitchState()
    ThemeManager.instance.addListener(this)
  }
}
