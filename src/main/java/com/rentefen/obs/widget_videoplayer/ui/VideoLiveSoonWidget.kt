/*
 * Shows an icon that pulses while the view is visible: an endless animator runs from 0 to 1 and
 * back every 500 ms and writes its value into the icon's alpha. Visibility changes start or stop
 * the pulse, and detaching from the window stops it.
 */
package com.rentefen.obs.widget_videoplayer.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rentefen.obs.widget_videoplayer.databinding.IconBinding

internal class VideoLiveSoonWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val animator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    private val binding: IconBinding = IconBinding.inflate(LayoutInflater.from(context), this, true)

    private fun start() {
        // Clears the previous update listener first, otherwise each start would add another
        // listener writing the same alpha.
        stop()
        animator.addUpdateListener { binding.iconImage.alpha = (it.animatedValue as Float) }
        animator.start()
    }

    private fun stop() {
        animator.removeAllUpdateListeners()
        animator.cancel()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            VISIBLE -> start()

            INVISIBLE, GONE -> stop()
        }
    }
}
