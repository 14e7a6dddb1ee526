/*
 * Callback for when CalendarDialog closes; as a fun interface, it accepts a lambda.
 */
package com.rentefen.obs.commonui.calendardialog

fun interface CalendarDialogListener {
    fun onDismiss()
}
