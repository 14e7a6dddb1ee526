/*
 * An AppCompat Toolbar whose title is set by a MultiLanguageTextUpdater, either from the locId
 * attribute read in init or from setTitleId, and whose helper has its observer removed when the
 * toolbar is detached from the window.
 */
package com.rentefen.obs.commonui.multilanguage.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.multilanguage.MultiLanguageTextUpdater

class MultiLanguageToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {
    val multiLanguageHelper = MultiLanguageTextUpdater {
        title = it
    }

    init {
        multiLanguageHelper.applyAttributes(
            context,
            attrs,
            R.styleable.MultiLanguageToolbar,
            R.styleable.MultiLanguageToolbar_locId
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        multiLanguageHelper.removeObserver()
    }

    /**
     * Only the id is passed on, with no replacement pairs.
     */
    fun setTitleId(id: String) = multiLanguageHelper.updateText(id)
}
