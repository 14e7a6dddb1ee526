/*
 * An AppCompatRadioButton whose label is written by a MultiLanguageTextUpdater from the locId
 * attribute read in init; it has no setter by id, so run-time changes go through
 * multiLanguageHelper, and the helper's observer is removed when the view is detached.
 */
package com.rentefen.obs.commonui.multilanguage.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.multilanguage.MultiLanguageTextUpdater

class MultiLanguageRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatRadioButton(context, attrs, defStyleAttr) {
    val multiLanguageHelper = MultiLanguageTextUpdater {
        text = it
    }

    init {
        multiLanguageHelper.applyAttributes(
            context,
            attrs,
            R.styleable.MultiLanguageRadioButton,
            R.styleable.MultiLanguageRadioButton_locId
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        multiLanguageHelper.removeObserver()
    }
}
