/*
 * Shows the time column of one schedule row by inflating ScheduleItemBinding into this FrameLayout
 * and filling it from a ScheduleTimeViewData through setViewData.
 */
package com.rentefen.obs.widget_schedule.ui.event_list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rentefen.obs.commonui.extensions.gone
import com.rentefen.obs.commonui.extensions.invisible
import com.rentefen.obs.commonui.extensions.visible
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.widget_schedule.data.model.ScheduleTimeViewData
import com.rentefen.obs.widget_schedule.databinding.ScheduleItemBinding

class ScheduleTimeWidget(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    // Setup Binding
    private val binding: ScheduleItemBinding = ScheduleItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setViewData(viewData: ScheduleTimeViewData) {
        binding.startTime.text = viewData.startTime
        // When the start text equals FormatUtil.noTimeText, endTime keeps whatever text it already
        // had; otherwise it takes viewData.endTime.
        if (viewData.startTime == FormatUtil.noTimeText) {
            binding.endTime.gone()
            binding.line.invisible()
        } else {
            binding.endTime.text = viewData.endTime
            binding.line.visible()
            binding.endTime.visible()
        }
        // These run after the branch, so the hide flags and showToFollowLabel set the final
        // visibility; the connecting line turns INVISIBLE rather than GONE, so it keeps its space.
        binding.startTime.visibility = if (viewData.hideStartTime) GONE else VISIBLE
        binding.endTime.visibility = if (viewData.hideEndTime) GONE else VISIBLE
        binding.line.visibility = if (viewData.hideEndTime) INVISIBLE else VISIBLE
        binding.toFollow.visibility = if (viewData.showToFollowLabel) VISIBLE else GONE
    }
}
