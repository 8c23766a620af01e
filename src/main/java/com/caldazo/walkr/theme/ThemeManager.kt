/*
 * Holds the theme config, the application context and the current dark state, all set by init.
 * init must run before any colour, font or context access, because those fields are lateinit. A
 * component callback compares each configuration change with the stored dark flag and, on a real
 * flip, notifies every live listener. Colours are looked up on each call from the current
 * configuration.
 */
package com.caldazo.walkr.theme

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import app.chart.PieColors
import java.util.Collections
import java.util.WeakHashMap
import settings.ThemeConfig

/**
 * The app's colours and fonts. Dark mode follows the system; a change is told to every listener.
 */
object ThemeManager {
    interface ThemeChangeListener {
        fun onThemeChanged(isDark: Boolean)
    }

    lateinit var context: Context
        private set
    val instance: ThemeManager
        get() = this

    private lateinit var config: ThemeConfig
    private var dark = false
    // Weak, so views and activities that were added and are gone don't stay reachable.
    private val listeners = Collections.newSetFromMap(WeakHashMap<ThemeChangeListener, Boolean>())
    private val typefaces = HashMap<String, Typeface>()

    fun init(config: ThemeConfig, context: Context) {
        this.config = config
        this.context = context
        dark = isDarkMode()
        context.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                // Other configuration changes, such as rotation, keep the same night bit and
                // return here without notifying.
                if (isDark(newConfig) == dark) return
                dark = !dark
                // Iterates over a copy, so a listener that adds or removes listeners during the
                // callback does not break the loop.
                for (listener in ArrayList(listeners)) listener.onThemeChanged(dark)
            }

            override fun onLowMemory() {}
        })
    }

    fun addListener(listener: ThemeChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ThemeChangeListener) {
        listeners.remove(listener)
    }

    private fun isDark(configuration: Configuration) =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun isDarkMode(): Boolean = isDark(context.resources.configuration)

    fun isDarkTheme(): Boolean = isDarkMode()

    @JvmOverloads
    fun getThemeColor(colorMode: Int, pieIndex: Int = 0): Int =
        if (colorMode == ThemeConfig.PIE_COLOR_MODE) PieColors.colorAt(pieIndex)
        else (if (isDarkMode()) config.darkColors else config.lightColors)[colorMode]

    fun getHomeBarColor(): Int = if (isDarkMode()) config.homeBarDark else config.homeBarLight

    fun getDefaultBarColor(): Int = if (isDarkMode()) config.barDark else config.barLight

    fun getFallbackBarColor(): Int = config.fallbackBar

    fun isCustomFontEnabled(): Boolean = config.customFont

    fun loadTypeface(path: String): Typeface =
        typefaces.getOrPut(path) { Typeface.createFromAsset(context.assets, path) }
}
