/*
 * Sets a TextView's text and its visibility in one call.
 */
package com.rentefen.obs.commoncode.util.extensions

import android.view.View
import android.widget.TextView
import com.rentefen.obs.commonui.extensions.hideView
import com.rentefen.obs.commonui.extensions.showView

fun TextView.setTextOrHide(text: String?) {
    // Only null hides; an empty string is still set and shown.
    if (text == null) {
        hideView(this)
    } else {
        setText(text)
        showView(this)
    }
}

fun TextView.setTextOrGone(text: String?) {
    // Null leaves the previous text in place, while empty text is set but the view still goes
    // GONE.
    text?.let { setText(it) }
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
