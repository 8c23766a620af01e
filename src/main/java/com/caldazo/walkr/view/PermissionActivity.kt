/*
 * Passes a settings request on: it opens the system page and finishes within the same onCreate.
 */
package com.caldazo.walkr.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens the settings page named by "permission_name" (a Settings action) for this app, then
 * closes.
 */
class PermissionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val action = intent.getStringExtra("permission_name")
        // A missing extra just closes the activity with nothing opened.
        if (action != null) startActivity(Intent(action, Uri.parse("package:$packageName")))
        finish()
    }
}
