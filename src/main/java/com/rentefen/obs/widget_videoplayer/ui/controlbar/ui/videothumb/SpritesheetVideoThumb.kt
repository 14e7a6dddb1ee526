/*
 * Shows one frame of a sprite-sheet image as a seek preview. setViewData stores the grid
 * description, drops the old bitmap, computes each frame's top-left source offset and starts a
 * Glide load. updateProgress then maps a playback position to a frame index and moves srcRect over
 * that frame. onDraw paints a rounded background, then scales the srcRect region of the loaded
 * sheet into dstRect, whose size onMeasure keeps equal to the view's.
 */
package com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.transition.Transition
import com.rentefen.obs.commonui.extensions.dpToPx
import com.rentefen.obs.widget_videoplayer.R
import com.rentefen.obs.widget_videoplayer.util.BitmapTarget
import kotlin.math.floor

class SpritesheetVideoThumb @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Assigned only by buildCoordinates. updateProgress checks that it is initialized, so calls
     * made before setViewData do nothing.
     */
    private lateinit var sourceCoordinates: List<Point>
    private var currentIndex = 0
    private var viewData: VideoThumbViewData.SpriteViewData? = null

    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.control_block_background)
        strokeWidth = 1f
        style = Paint.Style.FILL
    }

    private val srcRect = Rect()
    private val dstRect = Rect()

    private val bitmapPaint = Paint().apply {
        isAntiAlias = true
    }

    private var thumbnailBitmap: Bitmap? = null

    init {
        // Corners are rounded by clipping the view to a 4dp outline, not by the paint.
        4.dpToPx().let {
            setCornerRadius(it)
        }
    }

    // Maps every thumbnail index to its top-left position in the sprite sheet, filled column by column
    private fun buildCoordinates() {
        val viewData = viewData ?: return
        // Pre-filled with one Point per thumbnail so the grid loop can write by index. Cells the
        // grid never reaches stay at (0, 0).
        val coordinates = ArrayList<Point>(viewData.thumbnailsCount).apply {
            for(i in 0 until viewData.thumbnailsCount) {
                add(Point())
            }
        }

        for(x in 0 until viewData.columnCount)
            for(y in 0 until viewData.rowCount) {
                // Row-major index: with 3 columns, cell x=1, y=2 is index 7, and its source offset
                // becomes (thumbnailWidth, 2 * thumbnailHeight). Cells at or beyond
                // thumbnailsCount are skipped.
                val index = x + y * viewData.columnCount
                if(index < viewData.thumbnailsCount) {
                    coordinates[index].let {
                        it.x = x * viewData.thumbnailWidth
                        it.y = y * viewData.thumbnailHeight
                    }
                }
            }
        sourceCoordinates = coordinates
        currentIndex = 0
        updateSourceRect()
    }

    private fun setCornerRadius(radius: Int) {
        outlineProvider = RoundOutlineProvider(radius)
        clipToOutline = true
    }

    private fun updateIndex(position: Int, length: Int) {
        val viewData = viewData ?: return
        // The frame is proportional to progress. Position 30, length 120 and 8 thumbnails give
        // floor(240 / 120) = 2. A position equal to length gives 8, which is capped to the last
        // frame, 7. Only a changed frame triggers a redraw.
        val index = floor((position.toDouble() * viewData.thumbnailsCount) / length).toInt()
                .coerceAtMost(viewData.thumbnailsCount - 1)
        if(index != currentIndex) {
            currentIndex = index
            updateSourceRect()
        }
    }

    private fun updateSourceRect() {
        val viewData = viewData ?: return
        // Guards against a sheet of zero thumbnails, where there is no frame to index.
        if(sourceCoordinates.isEmpty()) return
        srcRect.left = sourceCoordinates[currentIndex].x
        srcRect.right = srcRect.left + viewData.thumbnailWidth
        srcRect.top = sourceCoordinates[currentIndex].y
        srcRect.bottom = srcRect.top + viewData.thumbnailHeight
        invalidate()
    }

    fun updateProgress(position: Int, length: Int) {
        when(::sourceCoordinates.isInitialized) {
            true -> updateIndex(position, length)
            else -> {}
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), 5f, 5f, backgroundPaint)
        (thumbnailBitmap)?.let {
            canvas.drawBitmap(it, srcRect, dstRect, bitmapPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // left and top stay 0, so the chosen frame is stretched over the whole measured view.
        dstRect.right = measuredWidth
        dstRect.bottom = measuredHeight
    }

    fun setViewData(viewData: VideoThumbViewData.SpriteViewData) {
        this.viewData = viewData
        // Cleared so the previous sheet is not drawn with the new grid's coordinates while the new
        // image loads.
        thumbnailBitmap = null
        buildCoordinates()

        Glide.with(this)
            .asBitmap()
            .placeholder(R.color.control_block_background)
            .load(viewData.imageSpriteUrl)
            .transition(BitmapTransitionOptions.withCrossFade(100))
            .into(object : BitmapTarget {
                // The bitmap arrives asynchronously. Storing it and invalidating makes the current
                // srcRect frame appear.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    thumbnailBitmap = resource
                    invalidate()
                }
            })
    }
}
