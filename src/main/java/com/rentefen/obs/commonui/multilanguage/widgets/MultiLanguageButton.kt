/*
 * Wraps AppCompatButton so its label is set through a MultiLanguageTextUpdater, fed from the XML
 * attributes in init or from setTextById at run time, and released by removeObserver when the view
 * is detached.
 */
package com.rentefen.obs.commonui.multilanguage.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.multilanguage.MultiLanguageTextUpdater

class MultiLanguageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * The lambda is how the helper writes a resolved string into the button; it assigns the text,
     * not a hint or a title.
     */
    val multiLanguageHelper = MultiLanguageTextUpdater {
        text = it
    }

    init {
        multiLanguageHelper.applyAttributes(
            context,
            attrs,
            R.styleable.MultiLanguageButton,
            R.styleable.MultiLanguageButton_locId
        )
    }

    fun setTextById(id: String, vararg replacements: Pair<String, String>) =
        multiLanguageHelper.updateText(id, *replacements)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        multiLanguageHelper.removeObserver()
    }
}
