/*
 * Wraps an AlertDialog: show builds and displays it on the given activity, and dismiss closes the
 * last one shown.
 */
package com.caldazo.walkr.dialog

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * A title, a message and confirm and cancel buttons that go to the listener.
 */
class ConfirmDialog(private val title: String, private val message: String, private val cancelable: Boolean) {
    private var listener: DialogListener? = null
    private var dialog: AlertDialog? = null

    fun setListener(listener: DialogListener) {
        this.listener = listener
    }

    fun show(activity: FragmentActivity) {
        dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onConfirm() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onCancel() }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
