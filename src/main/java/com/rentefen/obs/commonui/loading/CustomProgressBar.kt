/*
 * Reads the progress style from XML, tints the first image view to match, and starts the animation
 * after the first layout pass. animationRunning and restartOnAttach record the state, so
 * setVisibility, detach and reattach can start or stop the animation without doubling up. A detach
 * stops it and marks it for restart, and the next attach while visible starts it again. Except on
 * API 24, the second image's animated vector drawable loops through AnimationEndCallback.
 */
package com.rentefen.obs.commonui.loading

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.databinding.AppCompatImageViewsBinding
import com.rentefen.obs.commonui.extensions.getAttributes
import java.util.NoSuchElementException

// Progress indicator made of two image views: a tinted one and one that runs an
// animated vector drawable (replaced by a rotate animation on Android 7.0).
class CustomProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = AppCompatImageViewsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set from the progressStyle XML attribute in init. Changing it later retints the view only
     * after applyIndicatorTint is called again.
     */
    var progressStyle: ProgressStyle = ProgressStyle.LIGHT

    var animationRunning = false
    /**
     * This stays false until the first detach, so the first start comes only from the layout
     * listener and not from onAttachedToWindow.
     */
    var restartOnAttach = false

    init {
        context.getAttributes(attrs, R.styleable.CustomProgressBar) {
            // An attribute value other than 0 or 1 makes findByValue throw.
            progressStyle = ProgressStyle.findByValue(getInt(R.styleable.CustomProgressBar_progressStyle, ProgressStyle.LIGHT.value))
        }

        applyIndicatorTint(context)

        // Starts the animation once, after the first layout pass.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int,
                right: Int, bottom: Int, oldLeft: Int,
                oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                startAnimation()
            }
        })
    }

    @SuppressLint("RestrictedApi")
    fun startAnimation() {
        // On API 24 the whole view is rotated instead of running the vector drawable.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            startRotateAnimation()
        } else {
            startVectorAnimation()
        }
        animationRunning = true
    }

    fun clearAnimationDrawable() {
        (binding.secondImageView.drawable as AnimatedVectorDrawable)
            .apply {
                // The callbacks are removed before stop() so AnimationEndCallback cannot start the
                // drawable again.
                clearAnimationCallbacks()
                stop()
            }
    }

    fun applyIndicatorTint(context: Context) {
        // Only the first image view is tinted: white for LIGHT and blue for DARK.
        ImageViewCompat.setImageTintList(
            binding.firstImageView, when (progressStyle) {
                ProgressStyle.LIGHT -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.obs_white))
                ProgressStyle.DARK -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.obs_blue_100))
            }
        )
    }

    fun startVectorAnimation() {
        (binding.secondImageView.drawable as AnimatedVectorDrawable)
            .apply {
                // Each start adds a looping callback, and clearAnimationDrawable removes it.
                registerAnimationCallback(AnimationEndCallback(this))
                start()
            }
    }

    fun startRotateAnimation() {
        // Makes one full turn about the view's center every 1400 ms, at linear speed and repeated
        // forever, and is set as this view's animation.
        with(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)) {
            duration = 1400
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
            animation = this
            start()
        }
    }

    fun stopAnimation() {
        // Both kinds of animation are cleared, whichever one was started, so the same stop path
        // serves every API level.
        clearAnimation()
        clearAnimationDrawable()
        animationRunning = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == VISIBLE) {
            if (!animationRunning && restartOnAttach) {
                startAnimation()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
        restartOnAttach = true
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        binding.firstImageView.visibility = visibility
        binding.secondImageView.visibility = visibility
        when (visibility) {
            // VISIBLE starts the animation if it is not running, GONE stops it, and INVISIBLE
            // leaves it as it is.
            VISIBLE -> if (!animationRunning) {
                startAnimation()
            }
            GONE -> stopAnimation()
            else -> {
            }
        }
    }

    enum class ProgressStyle(val value: Int) {
        LIGHT(0),
        DARK(1);

        companion object {
            fun findByValue(value: Int): ProgressStyle {
                // Linear scan over the values: 1 gives DARK, 0 gives LIGHT, and any other value
                // throws NoSuchElementException.
                values().forEach { style ->
                    if (style.value == value) {
                        return style
                    }
                }
                throw NoSuchElementException("Array contains no element matching the predicate.")
            }
        }
    }

    class AnimationEndCallback(private val animatedVectorDrawable: AnimatedVectorDrawable) :
        Animatable2.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            animatedVectorDrawable.start()
        }
    }
}
