/*
 * A CollapsingToolbarLayout whose title, rather than any text, is set by a
 * MultiLanguageTextUpdater; the id comes from the locId attribute at inflation or from setTitleId
 * later, and the helper's observer is removed on detach.
 */
package com.rentefen.obs.commonui.multilanguage.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.multilanguage.MultiLanguageTextUpdater

class MultiLanguageCollapsingToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CollapsingToolbarLayout(context, attrs, defStyleAttr) {
    val multiLanguageHelper = MultiLanguageTextUpdater {
        title = it
    }

    init {
        multiLanguageHelper.applyAttributes(
            context,
            attrs,
            R.styleable.MultiLanguageCollapsingToolbar,
            R.styleable.MultiLanguageCollapsingToolbar_locId
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        multiLanguageHelper.removeObserver()
    }

    /**
     * Passes only the id to updateText, with no replacement pairs.
     */
    fun setTitleId(id: String) = multiLanguageHelper.updateText(id)
}
