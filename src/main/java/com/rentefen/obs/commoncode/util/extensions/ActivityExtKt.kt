/*
 * Starts activities from an Activity or a Fragment: one forwards the current intent's data and
 * extras to a new screen, the other turns a missing target activity into a callback.
 */
package com.rentefen.obs.commoncode.util.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Activity.startActivityTo(
    destActivity: Class<*>,
    bundle: Bundle? = null,
    intent: Intent? = null
) {
    // Falls back to the activity's own intent when no source intent is given
    val sourceIntent = intent ?: getIntent()
    val toIntent = Intent(this, destActivity).apply {
        data = sourceIntent.data
        putExtras(sourceIntent.extras ?: Bundle())
        // Put after the source extras, so on a key present in both the bundle's value wins.
        bundle?.let { putExtras(it) }
    }

    ContextCompat.startActivity(this, toIntent, null)
}

fun Fragment.startActivitySafely(intent: Intent, onActivityNotFound: () -> Unit) {
    try {
        startActivity(intent)
    } catch (exception: ActivityNotFoundException) {
        onActivityNotFound()
    }
}
