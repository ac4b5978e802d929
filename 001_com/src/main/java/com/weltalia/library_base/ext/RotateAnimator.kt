package com.weltalia.library_base.ext

import com.lxj.xpopup.animator.PopupAnimator

/**
 * A popup that turns in as it grows from its centre, and turns on out as it shrinks.
 */
class RotateAnimator : PopupAnimator() {

    override fun initAnimator() {
        targetView.apply {
            scaleX = 0f
            scaleY = 0f
            alpha = 0f
            rotation = 360f
        }
    }

    override fun animateShow() {
        targetView.animate().rotation(0f).scaleX(1f).scaleY(1f).alpha(1f)
            .setDuration(animationDuration.toLong()).start()
    }

    override fun animateDismiss() {
        targetView.animate().rotation(720f).scaleX(0f).scaleY(0f).alpha(0f)
            .setDuration(animationDuration.toLong()).start()
    }
}
