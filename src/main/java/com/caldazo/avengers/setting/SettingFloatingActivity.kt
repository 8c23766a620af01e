/*
 * Shows the settings screen. It sets the activity_setting layout after the theme activity's own
 * setup and titles the toolbar with setting_title.
 */
package com.caldazo.avengers.setting

import android.os.Bundle
import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.walkr.base.ThemeActivity
import com.caldazo.walkr.theme.ThemeToolbar

class SettingFloatingActivity : ThemeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<ThemeToolbar>(R.id.toolbar).setToolbarTitle(getString(R.string.setting_title))
    }
}
