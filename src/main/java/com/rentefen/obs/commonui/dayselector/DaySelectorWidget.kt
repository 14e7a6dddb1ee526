/*
 * Steps a day index back and forward between configured bounds and reports confirmation of the
 * current index. setViewData stores the bounds and applies the start index. Each step goes through
 * updateCurrentIndex, which refreshes the label and enables or disables the two step controls. The
 * change listener is called only after a click, never from setViewData.
 */
package com.rentefen.obs.commonui.dayselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rentefen.obs.commonui.databinding.FrameLayoutGroupBinding
import com.rentefen.obs.commonui.util.FormatUtil

class DaySelectorWidget @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttribute: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttribute) {

    private val binding =
        FrameLayoutGroupBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Must be set through setViewData before any step click; updateCurrentIndex reads it and would
     * throw otherwise.
     */
    private lateinit var viewData: DaySelectorViewData
    var currentIndex = 0
        private set

    private var changeListener: OnDayChangeListener? = null
    private var confirmListener: OnDayConfirmListener? = null

    init {
        // No bound check is done here. Clicks are blocked at the limits only because
        // updateCurrentIndex disables this view.
        binding.secondFrameLayout.setOnClickListener {
            updateCurrentIndex(currentIndex - 1)
            // The listener is called after the update, so it receives the already changed index.
            changeListener?.onDayChanged(currentIndex)
        }
        binding.thirdFrameLayout.setOnClickListener {
            updateCurrentIndex(currentIndex + 1)
            changeListener?.onDayChanged(currentIndex)
        }
        binding.firstFrameLayout.setOnClickListener {
            // Confirmation reports the index without changing it or touching the step controls.
            confirmListener?.onDayConfirmed(currentIndex)
        }
    }

    fun setOnDayChangeListener(listener: OnDayChangeListener) {
        changeListener = listener
    }

    fun setOnDayConfirmListener(listener: OnDayConfirmListener) {
        confirmListener = listener
    }

    private fun trackSelectedDay() {
        binding.textView.setTextById(
            "general/olympicDayIndex", "dayIndex" to FormatUtil.padNumber(currentIndex)
        )
    }

    private fun updateCurrentIndex(newIndex: Int) {
        currentIndex = newIndex
        trackSelectedDay()
        binding.apply {
            // With min 1, max 5 and index 1, going back is disabled and going forward stays
            // enabled. The icons mirror their containers' enabled state.
            secondFrameLayout.isEnabled = currentIndex > viewData.minIndex
            imageView.isEnabled = secondFrameLayout.isEnabled
            thirdFrameLayout.isEnabled = currentIndex < viewData.maxIndex
            iconView.isEnabled = thirdFrameLayout.isEnabled
        }
    }

    fun setViewData(viewData: DaySelectorViewData) {
        this.viewData = viewData
        // The start index is shown and the controls are enabled for it, but no change callback is
        // fired.
        updateCurrentIndex(viewData.startIndex)
    }

    data class DaySelectorViewData(val minIndex: Int, val maxIndex: Int, val startIndex: Int)

    fun interface OnDayChangeListener {
        fun onDayChanged(newDayIndex: Int)
    }

    fun interface OnDayConfirmListener {
        fun onDayConfirmed(selectedIndex: Int)
    }

    companion object
}
