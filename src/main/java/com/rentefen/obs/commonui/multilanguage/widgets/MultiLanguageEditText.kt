/*
 * An AppCompatEditText whose hint, not its typed text, is filled in by a MultiLanguageTextUpdater
 * from the locId attribute or setHintById, so the lambda leaves user input alone; the helper is
 * released on detach.
 */
package com.rentefen.obs.commonui.multilanguage.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.multilanguage.MultiLanguageTextUpdater

class MultiLanguageEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    val multiLanguageHelper = MultiLanguageTextUpdater {
        hint = it
    }

    init {
        multiLanguageHelper.applyAttributes(
            context,
            attrs,
            R.styleable.MultiLanguageEditText,
            R.styleable.MultiLanguageEditText_locId
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        multiLanguageHelper.removeObserver()
    }

    fun setHintById(id: String) = multiLanguageHelper.updateText(id)
}
