/*
 * Renders the schedule page header: an olympic-day banner with start and end times, two
 * location-time selectors and colours that depend on live mode. Setting viewData pushes its
 * selected time zone into timeZone, and that setter re-renders the day times, so the banner is
 * drawn through the time-zone setter rather than directly. Tapping either location selector swaps
 * in that selector's time zone, which re-renders the times, then marks the matching selector and
 * notifies the registered listener. setLiveMode recolours the header and forwards the mode to both
 * selectors, while setLiveVideos alone decides whether the live-videos container is shown.
 */
package com.rentefen.obs.widget_schedule.ui.overview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.core.model.settings.TimeZoneOption
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.util.convertTimeZone
import com.rentefen.obs.widget_schedule.R
import com.rentefen.obs.widget_schedule.databinding.ScheduleOverviewBinding
import java.util.Date
import java.util.TimeZone

class SchedulePageHeaderWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface TimeZoneSelectionListener {
        fun onTimeZoneOptionSelected(option: TimeZoneOption)
    }

    data class SchedulePageHeaderViewData(
        val olympicDayIndex: Int,
        val start: Date?,
        val end: Date?,
        val selectedTimeZoneOption: TimeZoneOption,
        val selectedTimeZone: TimeZone,
        val isOlympicDay: Boolean,
    )

    /**
     * Setting null keeps the current time zone and re-renders nothing, so the previously drawn
     * banner stays on screen.
     */
    var viewData: SchedulePageHeaderViewData? = null
        set(value) {
            // Must be stored before timeZone is assigned, because the timeZone setter reads
            // viewData to re-render.
            field = value

            // selectedTimeZone is non-null, so this branch runs for every non-null value, even
            // when the zone is unchanged.
            value?.selectedTimeZone?.let { timeZone = it }
        }

    /**
     * Null until setListener is called; selections made before that are not reported.
     */
    private var listener: TimeZoneSelectionListener? = null

    // Changing the time zone re-renders the olympic day times
    private var timeZone: TimeZone = TimeZone.getDefault()
        set(value) {
            // Stored first so updateOlympicDay below converts with the new zone.
            field = value

            viewData?.let { updateOlympicDay(it) }
        }

    /**
     * The property initializers run in declaration order, and timeZone's initializer writes its
     * field without calling the setter. That matters because the setter touches binding before
     * binding exists; the layout is inflated straight into this FrameLayout.
     */
    private val binding =
        ScheduleOverviewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // eventList gets its layout manager here so it can lay out items once an adapter is
        // attached.
        binding.eventList.layoutManager = LinearLayoutManager(context)

        binding.startLocationTime.locationSelectionListener =
            object : LocationTimeWidget.OnLocationSelectedListener {
                override fun onLocationSelected(timeZone: TimeZone, option: TimeZoneOption) {
                    // Qualified because the parameter shadows the property; assigning it runs the
                    // setter and re-renders the day times before the selection is applied.
                    this@SchedulePageHeaderWidget.timeZone = timeZone
                    selectOption(option)
                }
            }

        binding.endLocationTime.locationSelectionListener =
            object : LocationTimeWidget.OnLocationSelectedListener {
                override fun onLocationSelected(timeZone: TimeZone, option: TimeZoneOption) {
                    // Same handling as the start selector, so either widget can switch the zone.
                    this@SchedulePageHeaderWidget.timeZone = timeZone
                    selectOption(option)
                }
            }
    }

    fun setListener(listener: TimeZoneSelectionListener) {
        this.listener = listener
    }

    /**
     * local feeds the start selector and olympic the end selector, which matches selectOption
     * marking start for LOCAL and end for OLYMPIC; both get the same date.
     */
    internal fun setLocationTimes(
        local: LocationTimeWidget.LocationTimeWidgetViewData,
        olympic: LocationTimeWidget.LocationTimeWidgetViewData,
        date: Date?,
    ) {
        binding.startLocationTime.setViewData(local, date)
        binding.endLocationTime.setViewData(olympic, date)
    }

    /**
     * Start and end are shown or hidden independently, so a day with only a start shows just the
     * start label and time.
     */
    private fun updateOlympicDay(viewData: SchedulePageHeaderViewData) {
        if (viewData.isOlympicDay) {
            binding.olympicDayGroup.show()

            binding.emptyText.setTextById(
                "general/olympicDayIndex",
                Pair("dayIndex", FormatUtil.padNumber(viewData.olympicDayIndex))
            )

            if (viewData.start != null) {
                // Smart cast works because start is a val of a data class; the date is converted
                // to the current timeZone before formatting.
                binding.dayStartTimeDate.text = FormatUtil.formatDate(
                    viewData.start.convertTimeZone(timeZone),
                    FormatUtil.FormatType.TIME_DOT_DATE
                )

                binding.dayStartTimeDate.show()
                binding.dayStartLabel.show()
            } else {
                binding.dayStartTimeDate.hide()
                binding.dayStartLabel.hide()
            }

            if (viewData.end != null) {
                binding.dayEndTimeDate.text = FormatUtil.formatDate(
                    viewData.end.convertTimeZone(timeZone),
                    FormatUtil.FormatType.TIME_DOT_DATE
                )

                binding.dayEndTimeDate.show()
                binding.dayEndLabel.show()
            } else {
                binding.dayEndTimeDate.hide()
                binding.dayEndLabel.hide()
            }
        } else {
            binding.olympicDayGroup.hide()
        }
    }

    /**
     * NOLIVE hides liveVideosContainer, but LIVE leaves it as it is, so calling
     * setLiveMode(NOLIVE) after setLiveVideos hides the videos even when the list was non-empty.
     */
    fun setLiveMode(mode: LiveMode) {
        when (mode) {
            LiveMode.NOLIVE -> {
                binding.container.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.header_contrast)
                )

                binding.venueText.setTextColor(
                    ContextCompat.getColor(context, R.color.header_no_live_text)
                )

                binding.emptyText.setTextColor(
                    ContextCompat.getColor(context, R.color.header_no_live_text)
                )

                binding.dayStartTimeDate.setTextColor(
                    ContextCompat.getColor(context, R.color.header_no_live_text)
                )

                binding.dayEndTimeDate.setTextColor(
                    ContextCompat.getColor(context, R.color.header_no_live_text)
                )

                binding.emptyText.setBackgroundResource(
                    R.drawable.no_live_background
                )

                binding.liveVideosContainer.hide()
            }

            LiveMode.LIVE -> {
                binding.container.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.header_live_background)
                )

                binding.venueText.setTextColor(
                    ContextCompat.getColor(context, R.color.header_contrast)
                )

                binding.emptyText.setTextColor(
                    ContextCompat.getColor(context, R.color.header_contrast)
                )

                binding.dayStartTimeDate.setTextColor(
                    ContextCompat.getColor(context, R.color.header_contrast)
                )

                binding.dayEndTimeDate.setTextColor(
                    ContextCompat.getColor(context, R.color.header_contrast)
                )

                binding.emptyText.setBackgroundResource(
                    R.drawable.live_background
                )
            }
        }

        // Runs after either branch, keeping both selectors styled the same as the header.
        binding.startLocationTime.setLiveMode(mode)
        binding.endLocationTime.setLiveMode(mode)
    }

    fun setLiveVideos(videoSessions: List<VideoSession>) {
        // An empty list hides the container with GONE, so it takes no layout space.
        binding.liveVideosContainer.visibility = if (videoSessions.isNotEmpty()) VISIBLE else GONE
    }

    private fun selectOption(option: TimeZoneOption) {
        // An option that matches neither LOCAL nor OLYMPIC deselects both widgets.
        binding.startLocationTime.setSelected(option == TimeZoneOption.LOCAL)
        binding.endLocationTime.setSelected(option == TimeZoneOption.OLYMPIC)

        // Called after the selection state is updated, so the listener sees the widgets already
        // reflecting the option.
        listener?.onTimeZoneOptionSelected(option)
    }
}
