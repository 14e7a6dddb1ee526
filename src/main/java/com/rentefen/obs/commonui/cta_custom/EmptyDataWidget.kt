/*
 * Shows a message with a button that reports a SCHEDULE listing selection to whatever listener was
 * set through setListener. The layout is inflated and attached in the constructor, and clicks do
 * nothing until a listener is set.
 */
package com.rentefen.obs.commonui.cta_custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.rentefen.obs.commonui.databinding.NestedScrollButtonLayoutBinding
import com.rentefen.obs.commonui.listeners.ListingSelectionListener

class EmptyDataWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding: NestedScrollButtonLayoutBinding =
        NestedScrollButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.button.setOnClickListener(::onScheduleClicked)
    }

    private var listener: ListingSelectionListener? = null

    private fun onScheduleClicked(view: View) {
        listener?.onListingSelected(ListingSelectionListener.ContentListingType.SCHEDULE)
    }

    fun setListener(listener: ListingSelectionListener?) {
        this.listener = listener
    }

    /**
     * setContentId and setContentString write to the same text view, so the later call wins.
     */
    fun setContentId(contentId: String) {
        binding.text.setTextById(contentId)
    }

    fun setContentString(string: String) {
        binding.text.text = string
    }
}
