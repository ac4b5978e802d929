/*
 * Extension functions that run short one-shot property animations on a View, built from
 * ObjectAnimators on scaleY, scaleX or alpha and started at once with no handle returned: a
 * vertical pulse, a combined scale-and-fade shake, and a scale-and-fade-in.
 */
package com.weltalia.library_base.ext

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

//上下抖动动画
fun View.scaleY(duration: Long = 300) {
    ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 1.1f, 1.0f).apply {
        setDuration(duration)
        start()
    }
}


//抖动的动画，选中动画
fun View.shake(
    value1: Float = .99f,
    value2: Float = 1.01f,
    duration: Long = 300,
    repeatCount: Int = 1
) {
    //设置动画
    val scaleX = ObjectAnimator.ofFloat(this, "scaleX", value1, value2, 1.0f)
    val scaleY = ObjectAnimator.ofFloat(this, "scaleY", value1, value2, 1.0f)
    val xTranslateXAnimation = ObjectAnimator.ofFloat(this, "alpha", 0.8f, 1f)
    //组合动画
    AnimatorSet().apply {
        playTogether(
            scaleX,
            scaleY,
            xTranslateXAnimation
        )
        setDuration(duration)
        // Runs after playTogether so it reaches every child; repeatCount 1 gives a single run (0
        // repeats), 3 gives two extra runs, and 0 or negative values clamp to 0.
        childAnimations.forEach { (it as ObjectAnimator).repeatCount = (repeatCount - 1).coerceAtLeast(0) }
    }.start()
}

//抖动的动画，选中动画
fun View.xAlpha(
    value1: Float = .1f,
    value2: Float = 1f,
    duration: Long = 300,
    repeatCount: Int = 1
) {
    //设置动画
    val scaleY = ObjectAnimator.ofFloat(this, "scaleY", value1, value2, 1.0f)
    // Unlike scaleY, which returns to 1, alpha stops at value2, so with the defaults the view
    // fades from 0.1 to fully opaque.
    val xTranslateXAnimation = ObjectAnimator.ofFloat(this, "alpha", value1, value2)
    //组合动画
    AnimatorSet().apply {
        playTogether(
            scaleY,
            xTranslateXAnimation
        )
        setDuration(duration)
    }.start()
}
