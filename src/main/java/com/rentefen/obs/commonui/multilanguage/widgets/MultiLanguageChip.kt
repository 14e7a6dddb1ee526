/*
 * An open Material Chip whose text is driven by a MultiLanguageTextUpdater; subclasses may
 * override setTextById, and the helper's observer is removed when the chip leaves the window.
 */
package com.rentefen.obs.commonui.multilanguage.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.multilanguage.MultiLanguageTextUpdater

open class MultiLanguageChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Chip(context, attrs, defStyleAttr) {
    val multiLanguageHelper = MultiLanguageTextUpdater {
        text = it
    }

    init {
        // Chips share the text view's localisation attributes
        multiLanguageHelper.applyAttributes(
            context,
            attrs,
            R.styleable.MultiLanguageTextView,
            R.styleable.MultiLanguageTextView_locId
        )
    }

    /**
     * Forwards the id and the replacement pairs unchanged to updateText; the spread operator
     * passes the vararg on as separate arguments rather than as one array.
     */
    open fun setTextById(id: String, vararg replacements: Pair<String, String>) = multiLanguageHelper.updateText(
        id, *replacements
    )

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        multiLanguageHelper.removeObserver()
    }
}
