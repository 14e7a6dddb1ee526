/*
 * Loads a preview image for a playback position by building a URL from a channel, a date and a
 * time, then handing it to Glide. setViewData must come first to supply the base URL and channel.
 * loadThumbnail rounds the position down to a 10-second step and reloads only when that step
 * changes.
 */
package com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rentefen.obs.core.util.convertTimeZone
import com.rentefen.obs.widget_videoplayer.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.floor

class TimestampVideoThumb @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var viewData: VideoThumbViewData.TimestampViewData? = null

    private val dateFormat = SimpleDateFormat("yyy-MM-dd", Locale.US)

    private val timeFormat = SimpleDateFormat("HHmmss", Locale.US)

    private val utcTimeZone = TimeZone.getTimeZone("UTC")

    private var lastTimestamp: Long? = null

    private fun buildImageUrl(timestamp: Long): String {
        // Without a base URL or a channel, the URL is an empty string.
        val baseUrl = viewData?.thumbnailsBaseUrl ?: return ""
        val channel = viewData?.channel ?: return ""
        return with(baseUrl) {
            var url = this
            // timestamp is in seconds, while Date expects milliseconds. The result reads baseUrl +
            // channel/date/HHmmss.jpg.
            val epoch = Date(timestamp * 1000)
            epoch.convertTimeZone(utcTimeZone).let { date ->
                val parsedDate = dateFormat.format(date)
                val parsedTime = timeFormat.format(date)
                url += channel
                url += "/"
                url += parsedDate
                url += "/"
                url += parsedTime
            }
            url += ".jpg"
            url
        }
    }

    fun loadThumbnail(offset: Double, position: Long?) {
        position ?: return

        // floor position in seconds by 10 seconds
        val timestamp = (floor(((position / 1000) + offset) / 10.0) * 10).toLong()
        if (lastTimestamp?.equals(timestamp) != true) {
            lastTimestamp = timestamp

            // Pending requests are cancelled through both the context's and the view's request
            // manager before the new load starts.
            Glide.with(context).clear(this)
            Glide.with(this).clear(this)

            Glide.with(this)
                    .load(buildImageUrl(timestamp))
                    .placeholder(R.color.control_block_background)
                    .error(R.drawable.video_thumb_unavailable)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .centerCrop().into(this)
        }
    }

    fun setViewData(viewData: VideoThumbViewData.TimestampViewData) {
        this.viewData = viewData
        // Forces the next loadThumbnail call to load even if its step equals the last one.
        lastTimestamp = null
    }
}
