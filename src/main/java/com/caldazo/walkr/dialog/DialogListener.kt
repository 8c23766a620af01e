/*
 * Receives the confirm or cancel choice from ConfirmDialog's two buttons.
 */
package com.caldazo.walkr.dialog

interface DialogListener {
    fun onConfirm()

    fun onCancel()
}
