/*
 * Shows an upgrade screen whose toolbar title and body text come from the serialized model in the
 * launching intent.
 */
package com.caldazo.walkr.common

import android.os.Bundle
import android.widget.TextView
import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.walkr.base.ThemeActivity
import com.caldazo.walkr.theme.ThemeToolbar

/**
 * Shows the UpgradeModel passed as "upgrade_model".
 */
class UpgradeActivity : ThemeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade)
        // The extra must be present. A missing or differently typed one fails this cast and ends
        // onCreate with an exception.
        val model = intent.getSerializableExtra("upgrade_model") as UpgradeModel
        findViewById<ThemeToolbar>(R.id.toolbar).setToolbarTitle(getString(model.titleRes))
        findViewById<TextView>(R.id.upgrade_content).setText(model.contentRes)
    }
}
