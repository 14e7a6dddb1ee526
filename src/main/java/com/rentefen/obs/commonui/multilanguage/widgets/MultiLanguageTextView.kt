/*
 * An AppCompatTextView whose text is written by a MultiLanguageTextUpdater, from the locId
 * attribute during init or from setTextById with optional replacement pairs, with the helper's
 * observer removed on detach.
 */
package com.rentefen.obs.commonui.multilanguage.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.multilanguage.MultiLanguageTextUpdater

class MultiLanguageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Declared before init so the helper exists when applyAttributes runs; property initialisers
     * and init blocks execute in source order.
     */
    val multiLanguageHelper = MultiLanguageTextUpdater {
        text = it
    }

    init {
        multiLanguageHelper.applyAttributes(
            context,
            attrs,
            R.styleable.MultiLanguageTextView,
            R.styleable.MultiLanguageTextView_locId
        )
    }

    fun setTextById(id: String, vararg replacements: Pair<String, String>) = multiLanguageHelper.updateText(
        id, *replacements
    )

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        multiLanguageHelper.removeObserver()
    }
}
