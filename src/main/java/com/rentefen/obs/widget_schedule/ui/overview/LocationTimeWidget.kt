/*
 * Shows a clock row for one time zone. setViewData stores the zone data and an optional fixed
 * date, applies the selection state, renders the text, and starts a one-second coroutine ticker
 * that renders it again. The ticker runs in the widget's own scope on the main dispatcher;
 * detaching cancels it, and reattaching restarts it once view data exists. Rendering picks the
 * description from the time zone option and formats the date in the target zone. Clicks report the
 * stored zone and option to an optional listener, and setLiveMode switches the background and text
 * colours.
 */
package com.rentefen.obs.widget_schedule.ui.overview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.rentefen.obs.commoncode.util.JobUtil
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.commonui.util.FormatUtil.FormatType
import com.rentefen.obs.core.model.settings.TimeZoneOption
import com.rentefen.obs.core.util.convertTimeZone
import com.rentefen.obs.widget_schedule.R
import com.rentefen.obs.widget_schedule.WidgetScheduleConstants
import com.rentefen.obs.widget_schedule.databinding.EventItemBinding
import java.util.Date
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

internal class LocationTimeWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope {

    /**
     * Main dispatcher keeps view updates on the UI thread; cancelling the SupervisorJob stops
     * every coroutine of this widget at once.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineScope

    /**
     * As a SupervisorJob, one failing child coroutine does not cancel the others.
     */
    private val coroutineScope = SupervisorJob()
    /**
     * Inflating with attachToParent set to true adds the layout directly into this FrameLayout.
     */
    private val binding = EventItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var job: Job? = null
    /**
     * Set by setViewData; a click or update before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewData: LocationTimeWidgetViewData
    var locationSelectionListener: OnLocationSelectedListener? = null

    init {
        // With no listener set, a click is ignored.
        binding.root.setOnClickListener {
            locationSelectionListener?.onLocationSelected(
                viewData.timeZone,
                viewData.timeZoneOption
            )
        }
    }

    /**
     * Null means each update shows the current time. A non-null date makes every tick render the
     * same moment.
     */
    private var date: Date? = null

    fun setViewData(viewData: LocationTimeWidgetViewData, date: Date?) {
        this.viewData = viewData
        this.date = date
        // This goes through the overridden setSelected, which also shows or hides the location
        // icon.
        isSelected = viewData.isSelected
        updateTimeText()
        // Cancel the previous repeat so repeated setViewData calls leave one ticker, not several.
        job?.cancel()
        // Refresh the shown time every second
        job = JobUtil.runRepeat(this, 1000) { updateTimeText() }
    }

    /**
     * Options other than OLYMPIC and LOCAL leave the text unchanged.
     */
    private fun updateTimeText() = when (viewData.timeZoneOption) {
        TimeZoneOption.OLYMPIC -> updateLocation(
            viewData.timeZone,
            description = "timezone/${viewData.timeZoneName}")
        TimeZoneOption.LOCAL -> updateLocation(
            viewData.timeZone,
            FormatUtil.formatUtcOffset(context, TimeZone.getDefault().getOffset(Date().time))
        )
        else -> Unit
    }

    /**
     * Renders the stored date, or now, converted into zone. fullDescription wins over description.
     * When both are null, dateView keeps its previous text.
     */
    fun updateLocation(zone: TimeZone, fullDescription: String? = null, description: String? = null) {
        (date ?: Date()).let {
            binding.titleView.text = FormatUtil.formatDate(
                it.convertTimeZone(zone),
                FormatType.DATE_TIME
            )
        }

        when {
            fullDescription != null -> binding.dateView.text = fullDescription
            description != null -> binding.dateView.setTextById(description)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cancelled only the children, so the SupervisorJob is still active and the
        // ticker can restart here.
        if (::viewData.isInitialized) {
            job?.cancel()
            job = JobUtil.runRepeat(this, 1000) { updateTimeText() }
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the ticker and any other coroutine in this scope once the view leaves the window.
        coroutineScope.cancelChildren()
        super.onDetachedFromWindow()
    }

    /**
     * Any other mode leaves the background and colours as they are.
     */
    fun setLiveMode(mode: LiveMode) {
        when (mode) {
            LiveMode.LIVE -> {
                setBackgroundResource(R.drawable.live_background)
                binding.dateView.setTextColor(ContextCompat.getColor(context, WidgetScheduleConstants.competitorId))
                binding.titleView.setTextColor(ContextCompat.getColor(context, WidgetScheduleConstants.competitorId))
            }
            LiveMode.NOLIVE -> {
                setBackgroundResource(R.drawable.no_live_background)
                binding.dateView.setTextColor(ContextCompat.getColor(context, WidgetScheduleConstants.viewId))
                binding.titleView.setTextColor(ContextCompat.getColor(context, WidgetScheduleConstants.viewId))
            }
            else -> {}
        }
    }

    override fun setSelected(selected: Boolean) {
        // After super.setSelected, isSelected already holds the new value.
        super.setSelected(selected)
        // INVISIBLE keeps the icon's space, so the row layout does not shift on selection.
        binding.locationImageView.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    data class LocationTimeWidgetViewData(
        val timeZone: TimeZone,
        val timeZoneName: String? = null,
        val timeZoneOption: TimeZoneOption,
        val isSelected: Boolean
    )

    /**
     * Receives the zone and option of the row that was clicked.
     */
    interface OnLocationSelectedListener {
        fun onLocationSelected(timeZone: TimeZone, timeZoneOption: TimeZoneOption)
    }
}
