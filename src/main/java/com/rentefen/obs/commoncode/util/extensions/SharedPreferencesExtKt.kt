/*
 * Opens an editor, runs the putters on it, then saves with apply; the lint suppression is for the
 * chained edit() call.
 */
package com.rentefen.obs.commoncode.util.extensions

import android.annotation.SuppressLint
import android.content.SharedPreferences

@SuppressLint("CommitPrefEdits")
fun SharedPreferences.editPreferences(putters: SharedPreferences.Editor.() -> Unit) {
    edit().apply { putters.invoke(this) }.apply()
}
