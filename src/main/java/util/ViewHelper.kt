/*
 * Resets a view's animation state around its use; AppPanelFragment calls release when its window
 * goes.
 */
package util

import android.view.View

object ViewHelper {
    /**
     * Readies a view to be bound: running animations stop and it is shown fully opaque.
     */
    fun prepare(view: View) {
        view.animate().cancel()
        // Cancelling leaves alpha wherever a fade stopped, so alpha is reset here.
        view.alpha = 1f
        view.visibility = View.VISIBLE
    }

    /**
     * Stops the animations of a view that leaves the screen.
     */
    fun release(view: View) {
        view.animate().cancel()
        view.clearAnimation()
    }
}
