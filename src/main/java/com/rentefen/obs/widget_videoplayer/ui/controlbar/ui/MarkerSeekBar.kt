/*
 * Seek bar that draws timeline markers on its track, places optional thumbnail flags below them
 * and reports marker hits and thumb drags to listeners. Each marker becomes a MarkerPoint holding
 * its data, a pixel location, a touch rectangle and optional flag state. Flag images load through
 * Glide and trigger a redraw when they arrive. Layout is lazy: changes set markersDirty and
 * invalidate, and onDraw reruns resolveOverlaps only when that flag is set or the measured width
 * has changed, so touch tests use the geometry of the last such pass.
 */
package com.rentefen.obs.widget_videoplayer.ui.controlbar.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition
import com.rentefen.obs.commonui.extensions.dpToPx
import com.rentefen.obs.commonui.util.BitmapUtils
import com.rentefen.obs.core.model.video.VideoTimelineMarkerType
import com.rentefen.obs.widget_videoplayer.ResourceIds
import com.rentefen.obs.widget_videoplayer.ui.controlbar.model.VideoMarkerViewData
import com.rentefen.obs.widget_videoplayer.util.BitmapTarget

@SuppressLint("ClickableViewAccessibility")
class MarkerSeekBar(context: Context, attributes: AttributeSet) : AppCompatSeekBar(context, attributes) {

    /**
     * Sorted by marker time after setVideoMarkers, and after addMarker when invalidation is on.
     * resolveOverlaps relies on this order to compare each flag only with the last visible one
     * before it.
     */
    private val markerPoints = mutableListOf<MarkerPoint>()

    var shouldShowMarkers: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    var videoMarkerSelectionListener: VideoMarkerSelectionListener? = null

    var videoThumbLocationListener: ThumbLocationListener? = null

    /**
     * Pixels per second of track, found as the content width divided by max. For example, a width
     * of 1000, padding of 20 on each side and a max of 600 give 960 / 600 = 1.6.
     */
    private val widthScaleFactor: Float
        get() = (measuredWidth - (paddingStart + paddingEnd)) / max.toFloat()

    private val chapterBitmap: Bitmap = BitmapUtils.loadBitmap(context, ResourceIds.chapterIcon)
    private val multiFlagBitmap =
        BitmapUtils.loadBitmap(context, ResourceIds.multiFlagIcon).also { it.height = dpToPx(12) }
    private val highlightBitmap = BitmapUtils.loadBitmap(context, ResourceIds.markerIcon)
    private val participationBitmap = BitmapUtils.loadBitmap(context, ResourceIds.markerIcon)
    private val flagSpacing = dpToPx(1)
    private val markerWidth = dpToPx(17)
    private val markerInset = dpToPx(12)

    /**
     * Also sets max to the whole seconds, so 599.9 becomes 599, and marks the layout dirty only
     * when the value actually changed.
     */
    var videoDurationInSecs = 0.0
        set(value) {
            val old = field
            field = value
            max = value.toInt()
            markersDirty = markersDirty || old != value
            invalidate()
        }

    /**
     * Progress as a fraction of max: setting 0.5 with a max of 600 moves to 300. With a max of 0,
     * the getter's float division gives NaN.
     */
    var progressFactor: Float
        get() = progress.toFloat() / max
        set(value) {
            progress = (value * max).toInt()
        }

    private var lastMeasuredWidth = 0
    private var markersDirty = false

    /**
     * Replaces all markers. It adds each one without sorting or layout, sorts once at the end and
     * leaves overlap resolution to the next onDraw through markersDirty.
     */
    fun setVideoMarkers(markers: List<VideoMarkerViewData>) {
        markerPoints.clear()

        markers.forEach { marker ->
            addMarker(marker, false)
        }

        if (markerPoints.size > 1) {
            markerPoints.sortWith(MarkerPointTimeComparatorAlt())
        }

        markersDirty = true
        invalidate()
    }

    /**
     * With shouldInvalidate false, the list is left unsorted and not laid out, so the caller has
     * to sort it and trigger layout, as setVideoMarkers does.
     */
    fun addMarker(videoMarker: VideoMarkerViewData, shouldInvalidate: Boolean = true) {
        val markerPoint = createMarkerPoint(videoMarker)
        markerPoints.add(markerPoint)

        if (shouldInvalidate) {
            if (markerPoints.size > 1) {
                markerPoints.sortWith(MarkerPointTimeComparator())
            }

            resolveOverlaps()
            invalidate()
        }
    }

    private fun createMarkerPoint(videoMarker: VideoMarkerViewData): MarkerPoint {

        val markerBitmap = getBitmapForType(videoMarker.type)

        // Flag data exists only when the marker has a thumbnail. Its bitmap stays null until a
        // thumbnail with a src has finished loading.
        val flagViewData = videoMarker.videoMarkerFlag?.run { MarkerFlagViewData() }
        val markerPoint = MarkerPoint(videoMarker, markerBitmap = markerBitmap, markerFlagViewData = flagViewData)

        videoMarker.videoMarkerFlag?.src?.let { url ->
            loadThumbnail(url, markerPoint)
        }

        return markerPoint
    }

    private fun loadThumbnail(url: String, markerPoint: MarkerPoint) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(BitmapLoadCallback(markerPoint))
    }

    /**
     * Markers are painted before super.onDraw, so the track and thumb draw over them.
     */
    override fun onDraw(canvas: Canvas) {
        when {
            shouldShowMarkers && videoDurationInSecs > 0 -> {
                if (lastMeasuredWidth != measuredWidth || markersDirty) {
                    lastMeasuredWidth = measuredWidth

                    resolveOverlaps()
                }

                drawMarkers(canvas)
            }
        }

        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // super runs first so that progress already reflects this touch when it is reported. Down
        // and move return true to keep the gesture; up clears any selection and returns false.
        super.onTouchEvent(event)

        when(event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                videoThumbLocationListener?.onThumbDragged(Point(event.x.toInt(), event.y.toInt()), progress, max)
                handleTouch(event)
            }
            MotionEvent.ACTION_UP -> {
                videoThumbLocationListener?.onThumbReleased()
                videoMarkerSelectionListener?.onSelectionCleared()
                return false
            }
            else -> return false
        }

        return true
    }

//region Marker Overlap resolution and drawing

    private fun resolveOverlaps() {
        markersDirty = false

        val height = measuredHeight.toFloat()
        val widthScale = widthScaleFactor
        // Walks markers in list order, with prevFlagPoint being the last flag still shown. A flag
        // that overlaps it is hidden and the earlier flag is marked multi, so a run of close flags
        // shows only its first flag plus the multi icon.
        var prevFlagPoint: MarkerPoint? = null
        markerPoints.forEach { markerPoint ->
            layoutMarker(markerPoint, widthScale, height)

            if (markerPoint.markerFlagViewData == null) return@forEach

            // Reset on each pass so that flags hidden or merged under an older width can reappear.
            markerPoint.markerFlagViewData.isMultiFlag = false
            markerPoint.markerFlagViewData.drawFlag = true

            updateFlagPosition(markerPoint, height)

            when {
                prevFlagPoint == null -> {
                    prevFlagPoint = markerPoint
                }
                flagsOverlap(prevFlagPoint!!, markerPoint) -> {
                    prevFlagPoint?.markerFlagViewData?.isMultiFlag = true
                    markerPoint.markerFlagViewData?.drawFlag = false
                }
                else -> {
                    prevFlagPoint = markerPoint
                }
            }
        }
    }

    private fun layoutMarker(markerPoint: MarkerPoint, widthScale: Float, height: Float) {
        // With a scale of 1.6 and a paddingStart of 20, a marker at 300 s sits at x = 20 + 480 =
        // 500. The bitmap is centred vertically in the bar.
        val xOffset = paddingStart + markerPoint.videoMarker.timeInSecs * widthScale
        val yOffset = (height - markerPoint.markerBitmap.height) / 2f

        markerPoint.location.set(xOffset, yOffset)
        // The touch rectangle runs from half a bar height left of x to half a height right of it,
        // and vertically from six heights above the top down to the bottom, so touches above the
        // bar still hit markers.
        markerPoint.hitArea.set(
            xOffset - height / 2,
            -(height * 6),
            xOffset + height / 2,
            height
        )
    }

    private fun updateFlagPosition(point: MarkerPoint, height: Float) = with(point) {
        markerFlagViewData?.let { flagViewData ->
            flagViewData.flagLocation.x = location.x - markerWidth / 2

            val center = height / 2

            // The flag's left edge sits half a marker width left of the marker, and its top lies
            // below the centre by half of (centre minus inset). A height of 48 and an inset of 12
            // give 24 + 6 = 30.
            flagViewData.flagLocation.y = center + (center - markerInset) / 2
        }
    }

    private fun handleTouch(event: MotionEvent) {
        if (shouldShowMarkers) {
            // findMarkerAt returns the first marker in list order whose rectangle holds the point,
            // so the earliest time wins where rectangles overlap.
            val markerPoint = findMarkerAt(event.x, event.y)

            when {
                markerPoint == null -> {
                    videoMarkerSelectionListener?.onSelectionCleared()
                }

                else -> {
                    videoMarkerSelectionListener?.onMarkerSelected(
                        markerPoint.videoMarker,
                        PointF(event.x, event.y)
                    )
                }
            }
        }
    }

    private fun drawMarkers(canvas: Canvas) {
        // Markers past the duration are not drawn, but they keep their layout and can still be hit
        // by touch.
        markerPoints
            .filter { it.videoMarker.timeInSecs <= videoDurationInSecs }
            .forEach { drawMarker(it, canvas) }
    }

    private fun drawMarker(markerPoint: MarkerPoint, canvas: Canvas) {
        // Markers without flag data always draw their icon. Flagged markers draw it only while
        // their flag is shown, so a merged flag also hides its marker.
        if (markerPoint.markerFlagViewData == null) {
            canvas.drawBitmap(
                markerPoint.markerBitmap,
                markerPoint.location.x, markerPoint.location.y,
                null
            )
        }

        markerPoint.markerFlagViewData?.takeIf { it.drawFlag }?.run {
            canvas.drawBitmap(
                markerPoint.markerBitmap,
                markerPoint.location.x, markerPoint.location.y,
                null
            )

            // The flag image appears only once its load has finished. The multi-flag icon goes one
            // spacing to its right.
            flagBitmap?.run {
                canvas.drawBitmap(
                    this,
                    flagLocation.x, flagLocation.y,
                    null
                )

                if (isMultiFlag) {
                    canvas.drawBitmap(
                        multiFlagBitmap,
                        flagLocation.x + width + flagSpacing, flagLocation.y,
                        null
                    )
                }
            }
        }
    }

    /**
     * Flags overlap when the earlier flag's right end plus one spacing passes the later flag's x;
     * the earlier flag is widened by the multi icon if it is already multi. With markerWidth 17
     * and spacing 1, a flag at 100 blocks any flag that starts before 118. A later point with no
     * flag counts as overlapping, and an earlier one with no flag counts as not overlapping.
     */
    private fun flagsOverlap(prevMarker: MarkerPoint, due: MarkerPoint): Boolean =
        prevMarker.markerFlagViewData?.let { flagViewData ->
            due.markerFlagViewData?.let { dueFlag ->
                val flagWidth =
                    markerWidth + if (flagViewData.isMultiFlag) flagSpacing + multiFlagBitmap.width else 0
                val overlaps = flagViewData.flagLocation.x + flagWidth + flagSpacing > dueFlag.flagLocation.x

                overlaps
            } ?: true
        } ?: false

    private fun getBitmapForType(type: VideoTimelineMarkerType): Bitmap = when (type) {
        VideoTimelineMarkerType.CHAPTER -> chapterBitmap
        VideoTimelineMarkerType.HIGHLIGHT -> highlightBitmap
        VideoTimelineMarkerType.PARTICIPATION -> participationBitmap
        VideoTimelineMarkerType.CUSTOM -> highlightBitmap
    }

    private fun findMarkerAt(x: Float, y: Float): MarkerPoint? =
        markerPoints.find { it.hitArea.contains(x, y) }

//endregion

    data class MarkerPoint(
        val videoMarker: VideoMarkerViewData,
        val location: PointF = PointF(),
        val hitArea: RectF = RectF(),
        val markerBitmap: Bitmap,
        val markerFlagViewData: MarkerFlagViewData? = null
    )

    /**
     * resolveOverlaps rewrites isMultiFlag and drawFlag on every layout pass, and
     * BitmapLoadCallback fills flagBitmap.
     */
    data class MarkerFlagViewData(
        val flagLocation: PointF = PointF(),
        var isMultiFlag: Boolean = false,
        var drawFlag: Boolean = true,
        var flagBitmap: Bitmap? = null
    )

    interface VideoMarkerSelectionListener {
        fun onMarkerSelected(videoMarker: VideoMarkerViewData, location: PointF)
        fun onSelectionCleared()
    }

    interface ThumbLocationListener {
        fun onThumbDragged(location: Point, progress: Int, max: Int)
        fun onThumbReleased()
    }

    class MarkerPointTimeComparator : Comparator<MarkerPoint> {
        override fun compare(o1: MarkerPoint?, o2: MarkerPoint?): Int =
            compareValues(o1?.videoMarker?.timeInSecs, o2?.videoMarker?.timeInSecs)
    }

    class MarkerPointTimeComparatorAlt : Comparator<MarkerPoint> {
        override fun compare(o1: MarkerPoint?, o2: MarkerPoint?): Int =
                compareValues(o1?.videoMarker?.timeInSecs, o2?.videoMarker?.timeInSecs)
    }

    /**
     * Glide target for one marker's thumbnail. It asks for an image markerWidth wide and
     * markerInset high, stores the result on that marker's flag and redraws the bar.
     */
    inner class BitmapLoadCallback(
        private val markerPoint: MarkerPoint
    ) : BitmapTarget {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            markerPoint.markerFlagViewData?.flagBitmap = resource
            this@MarkerSeekBar.invalidate()
        }

        override fun getSize(cb: SizeReadyCallback) {
            cb.onSizeReady(markerWidth, markerInset)
        }
    }
}
