/*
 * A FrameLayout that inflates a single-text layout and fills it from a text id with key-value
 * replacements.
 */
package com.rentefen.obs.commonui.cta_custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rentefen.obs.commonui.databinding.FrameTextLayoutBinding

class WelcomeWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding: FrameTextLayoutBinding = FrameTextLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setFormattedText(id: String, vararg replacements: Pair<String, String>) {
        // The spread operator passes the vararg pairs through unchanged and in order.
        binding.text.setTextById(id, *replacements)
    }
}
