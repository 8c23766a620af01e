/*
 * Shows the battery level as a number and as a bar whose height follows the level. setLevel draws
 * it once in onCreateView and again on every battery change the listener receives. The listener is
 * registered at creation and removed in onDestroyView, so updates reach the view only while it is
 * shown.
 */
package com.caldazo.avengers.floating.window

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.caldazo.avengers.floating.FloatingControls
import com.caldazo.avengers.manager.DeviceManager
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.util.DrawableUtils
import app.res.LayoutRes
import app.res.ResourceIds2
import kotlin.math.roundToInt

class BatteryLevelWindow : FloatingWindow {

    private lateinit var view: View

    // 电池液位最大高度
    private var barMaxHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 36f, Resources.getSystem().displayMetrics
    ).roundToInt()

    // 圆角高度
    private var barMinHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
    ).roundToInt()

    /**
     * Made lazily once per window, so removeBatteryListener gets the same object that
     * addBatteryListener got.
     */
    private val batteryListener by lazy { BatteryLevelListener() }

    override fun onCreateView(context: Context): View {
        view = DrawableUtils.inflate(context, LayoutRes.floatingBatteryLevel)
        setLevel(DeviceManager.getBatteryLevel())
        FloatingControls.initBatteryLevel(view)
        DeviceManager.addBatteryListener(batteryListener)
        return view
    }

    private fun setLevel(level: Int) {
        val bar = view.findViewById<ThemeRectRelativeLayout>(ResourceIds2.batteryBar)
        val paramsBar = bar.layoutParams
        // Multiplies before dividing so integer division keeps precision. With a 108 px maximum,
        // level 50 gives 54 px, and level 5 gives 5 px, which the next line raises to the minimum
        // height.
        val barHeight = barMaxHeight * level / 100
        paramsBar.height = barHeight.coerceAtLeast(barMinHeight)
        bar.layoutParams = paramsBar

        val levelText = view.findViewById<TextView>(ResourceIds2.content)
        levelText.text = level.toString()
        // Top corners stay square below 67 percent and are rounded from 67 up, using the minimum
        // height as the radius.
        bar.setTopRadius(if (level < 67) 0 else barMinHeight)
    }

    override fun getKey(): String {
        return "key_floating_battery_level"
    }

    override fun onDestroyView() {
        DeviceManager.removeBatteryListener(batteryListener)
    }

    private inner class BatteryLevelListener : DeviceManager.BatteryListener {
        override fun onBatteryChanged(battery: DeviceManager.BatteryInfo) {
            setLevel(battery.getLevel())
        }
    }
}
