package com.rentefen.obs.commonui.adapters

import android.text.Editable
import android.text.TextWatcher

/**
 * Empty defaults, so a watcher overrides only the callback it needs.
 */
open class TextWatcherAdapter : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
