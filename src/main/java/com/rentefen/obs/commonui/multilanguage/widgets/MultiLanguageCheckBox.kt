/*
 * Same pattern for AppCompatCheckBox: a MultiLanguageTextUpdater sets the label from the locId
 * attribute read in init and is released on detach; there is no setter by id here, so callers go
 * through the public multiLanguageHelper.
 */
package com.rentefen.obs.commonui.multilanguage.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.multilanguage.MultiLanguageTextUpdater

class MultiLanguageCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attrs, defStyleAttr) {
    val multiLanguageHelper = MultiLanguageTextUpdater {
        text = it
    }

    /**
     * Runs after the helper field is built, because Kotlin runs property initialisers and init
     * blocks in declaration order.
     */
    init {
        multiLanguageHelper.applyAttributes(
            context,
            attrs,
            R.styleable.MultiLanguageCheckBox,
            R.styleable.MultiLanguageCheckBox_locId
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        multiLanguageHelper.removeObserver()
    }
}
