/*
 * Fills two text rows from optional localized content ids and parameters, showing each row only
 * when all of its inputs are present. Otherwise the row is hidden.
 */
package com.rentefen.obs.commonui.daytime

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.rentefen.obs.commonui.databinding.MultiLanguageTwoTextBinding
import com.rentefen.obs.commonui.extensions.hide

class DayTimeWidget @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttribute: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttribute) {

    private val binding =
        MultiLanguageTwoTextBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewData(viewData: DayTimeWidgetViewData) {
        viewData.apply {
            // Both the content id and its parameter pair must be non-null. If either is missing,
            // the day row is hidden.
            if (dayContentId != null && dayParams != null) {
                binding.firstTextView.setTextById(dayContentId, dayParams)
                // Visibility is set back explicitly because an earlier call may have hidden this
                // view.
                binding.firstTextView.visibility = View.VISIBLE
            } else {
                binding.firstTextView.hide()
            }
            // The time row needs all three values. A missing time zone pair hides the row even
            // when the time id and parameters are given.
            if (timeContentId != null && timeParams != null && timeZoneParam != null) {
                binding.secondTextView.setTextById(timeContentId, timeParams, timeZoneParam)
                binding.secondTextView.visibility = View.VISIBLE
            } else {
                binding.secondTextView.hide()
            }
        }
    }

    /**
     * Null fields are how a caller hides a row; each pair is passed to setTextById as it stands.
     */
    data class DayTimeWidgetViewData(
        val dayContentId: String?,
        val dayParams: Pair<String, String>?,
        val timeContentId: String?,
        val timeParams: Pair<String, String>?,
        val timeZoneParam: Pair<String, String>?,
    )
}
