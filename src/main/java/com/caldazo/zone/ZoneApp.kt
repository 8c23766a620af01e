package com.caldazo.zone

import android.accessibilityservice.AccessibilityService
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.caldazo.boat.manager.PluginManager
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.util.SharedPrefs
import holder.BaseItemViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import modules.ZoneModule1
import modules.ZoneModule2
import modules.ZoneModule3
import modules.ZoneModule4
import modules.ZoneModule5
import modules.ZoneModule6
import modules.ZoneModule7
import modules.ZoneModule8
import presenter.DefaultPresenter
import settings.ThemeConfig
import widget.AppPanelFragment
import widget.ZoneWidget1
import widget.ZoneWidget2
import widget.ZoneWidget3
import widget.ZoneWidget5
import widget.ZoneWidget6

/**
 * instance holds the Application itself, which lives as long as the process, so lint's
 * static-field warning is suppressed.
 */
@SuppressLint("StaticFieldLeak")
abstract class ZoneApp : Application() {
    companion object {
        lateinit var instance: ZoneApp
    }

    val scope = CoroutineScope(Job() + Dispatchers.Default)
    var accessibilityService: AccessibilityService? = null

    /**
     * HomeAppPresenter starts this activity when a tapped slot has no app set.
     */
    abstract val homeActivityClass: Class<*>

    /**
     * MultiDex is installed before anything else runs. instance is set here, ahead of onCreate, so
     * code running between the two callbacks can already use it.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        SharedPrefs.init("zone_shared_preference", this)
        ThemeManager.getInstance().init(ThemeConfig, this)

        PluginManager.run {
            register(ZoneModule7())
            register(ZoneModule8())
            register(ZoneModule5())
            register(ZoneModule6())
            register(ZoneModule4())
            register(ZoneModule3())
            register(ZoneModule1())
            register(ZoneModule2())
            register(ZoneWidget5())
            register(AppPanelFragment())
            register(ZoneWidget1())
            register(ZoneWidget6())
            register(ZoneWidget2())
            register(ZoneWidget3())
        }
    }

    /**
     * Subclasses may override this; the default is DefaultPresenter.
     */
    open fun createPresenter(): BaseItemViewHolder = DefaultPresenter()
}
