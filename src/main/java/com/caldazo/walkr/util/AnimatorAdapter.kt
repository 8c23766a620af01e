/*
 * Implements every AnimatorListener callback as empty, so subclasses such as PanelAnimatorListener
 * override only start and end.
 */
package com.caldazo.walkr.util

import android.animation.Animator

/**
 * An AnimatorListener whose callbacks do nothing, to override only those needed.
 */
open class AnimatorAdapter : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
