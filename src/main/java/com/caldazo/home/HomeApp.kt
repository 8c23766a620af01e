/*
 * Sets up the home application by giving ZoneApp a HomePresenter and HomeActivity, and on creation
 * registers an ad listener and starts MemInfoManager.
 */
package com.caldazo.home

import android.app.Activity
import com.caldazo.ads.AdManager
import com.caldazo.boat.manager.MemInfoManager
import com.caldazo.walkr.util.AdEventListener
import com.caldazo.zone.ZoneApp
import g1.HomePresenter
import i1.AdEvents
import com.caldazo.walkr.presenter.Presenter as BaseItemViewHolder

class HomeApp : ZoneApp() {
  override fun createPresenter(): BaseItemViewHolder = HomePresenter()
  override val homeActivityClass: Class<*> = HomeActivity::class.java

  override fun onCreate() {
    super.onCreate()
    // Runs after super.onCreate; the listener passes show and load requests straight to AdManager.
    AdEvents.addListener(AdListener())
    MemInfoManager.start()
  }

  private class AdListener : AdEventListener {
    override fun showAd(activity: Activity) {
      AdManager.attach(activity)
    }

    override fun loadAd(unitId: String) {
      AdManager.load(unitId)
    }
  }
}
