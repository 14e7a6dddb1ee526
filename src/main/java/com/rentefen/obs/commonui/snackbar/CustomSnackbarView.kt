/*
 * Supplies the content of a transient bottom bar: a constraint layout that inflates one text view
 * into itself, shows the text given to setMessage, and fades that text in or out when the bar
 * calls its animate methods.
 */
package com.rentefen.obs.commonui.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.rentefen.obs.commonui.databinding.TextViewBinding

class CustomSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    private val binding = TextViewBinding.inflate(LayoutInflater.from(context), this)

    override fun animateContentIn(delay: Int, duration: Int) {
        // Alpha is set first so each fade starts from fully hidden, even after an interrupted
        // fade-out.
        binding.textView.alpha = 0f
        binding.textView.animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        binding.textView.alpha = 1f
        binding.textView.animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
    }

    fun setMessage(text: String) {
        binding.textView.text = text
    }
}
