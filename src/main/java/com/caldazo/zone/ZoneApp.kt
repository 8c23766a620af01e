/*
 * Base Application that installs MultiDex, publishes itself through the static instance, and then
 * sets up startup state in onCreate. onCreate initialises preferences and the theme, registers two
 * floating components with the manager, and can show the home entry window. Subclasses must supply
 * homeActivityClass and may override createPresenter.
 */
package com.caldazo.zone

import android.accessibilityservice.AccessibilityService
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import app.config.AppScope
import com.caldazo.avengers.floating.FloatingManager as PluginManager
import com.caldazo.avengers.floating.window.HomeEntryWindow
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.util.PrefsUtils as SharedPrefs
import com.caldazo.walkr.presenter.Presenter as BaseItemViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.caldazo.walkr.common.EmptyPresenter as DefaultPresenter
import settings.ThemeConfig
import widget.AppPanelFragment

@SuppressLint("StaticFieldLeak")
abstract class ZoneApp : Application() {
    companion object {
        /**
         * Assigned in attachBaseContext, which runs before onCreate; reading it before that point
         * throws UninitializedPropertyAccessException.
         */
        lateinit var instance: ZoneApp
    }

    /**
     * Process-wide scope on the Default dispatcher; callers such as HomeAppPresenter switch to
     * Dispatchers.Main for view work.
     */
    val scope = CoroutineScope(Job() + Dispatchers.Default)
    var accessibilityService: AccessibilityService? = null

    abstract val homeActivityClass: Class<*>

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed before any other startup work so that classes in secondary dex files can be
        // loaded later.
        MultiDex.install(this)
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        // Preferences and the theme are set up before any floating component is registered or
        // shown.
        SharedPrefs.init("zone_shared_preference", this)
        ThemeManager.instance.init(ThemeConfig, this)

        PluginManager.run {
            register(AppPanelFragment())
            register(HomeEntryWindow())
            // The entry that the user turned on comes back when the app starts again.
            if (!AppScope.isOptionDisabled()) show(HomeEntryWindow::class.java)
        }
    }

    /**
     * Returns a DefaultPresenter unless a subclass overrides this.
     */
    open fun createPresenter(): BaseItemViewHolder = DefaultPresenter()
}
