/*
 * Sizes a square overlay image from a dp value read from XML attributes, defaulting to 50 dp.
 * setImmersiveMode switches the layout params between that square and a square scaled by the
 * view's aspect ratio, which is computed on the first immersive call and reused afterwards. Both
 * paths change layoutParams in place, so the view must already have layout params.
 */
package com.rentefen.obs.widget_videoplayer.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.rentefen.obs.commonui.extensions.dpToPx
import com.rentefen.obs.commonui.extensions.heightOf
import com.rentefen.obs.commonui.extensions.widthOf
import com.rentefen.obs.commonui.extensions.withStyledAttributes
import com.rentefen.obs.widget_videoplayer.AttrStyleable

class VideoPlayerOverlayImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var cachedImmersiveSize: Int = 0

    var overlaySize: Int = DEFAULT_OVERLAY_SIZE_DP.dpToPx()
        private set

    init {
        context.withStyledAttributes(
            attrs,
            attributes = AttrStyleable.attributes
        ) {
            // The attribute is read as a plain integer in dp and converted to pixels here; only
            // this block assigns overlaySize.
            overlaySize = getInteger(AttrStyleable.defaultIndex, DEFAULT_OVERLAY_SIZE_DP).dpToPx()
        }
    }

    fun setImmersiveMode(mode: ImmersionMode) {
        when (mode) {
            ImmersionMode.IMMERSIVE -> applyImmersiveSize()
            ImmersionMode.NON_IMMERSIVE -> applyNonImmersiveSize()
        }
    }

    private fun applyNonImmersiveSize() {
        this.layoutParams.width = overlaySize
        this.layoutParams.height = overlaySize
    }

    private fun applyImmersiveSize() {
        // Scaled by the view's width-to-height ratio, computed only once
        if (cachedImmersiveSize == 0) {
            // Example: overlaySize 150 px, width 1920 and height 1080 give 150 × 1.777… = 266.67,
            // truncated to 266. Zero also means not computed, so a result of 0 is recomputed on
            // the next call.
            cachedImmersiveSize = (overlaySize * widthOf().toFloat() / heightOf().toFloat()).toInt()
        }

        this.layoutParams.width = cachedImmersiveSize
        this.layoutParams.height = cachedImmersiveSize
    }

    companion object {
        private const val DEFAULT_OVERLAY_SIZE_DP = 50
    }
}
