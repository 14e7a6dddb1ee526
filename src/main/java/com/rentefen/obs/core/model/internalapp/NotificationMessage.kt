/*
 * Carries one notification with read and flash-alert flags; every field is required, none
 * defaults.
 */
package com.rentefen.obs.core.model.internalapp

import java.util.Date

data class NotificationMessage(
    val id: String,
    val isRead: Boolean,
    val sentDate: Date,
    val isFlashAlert: Boolean,
    val title: String,
    val description: String,
    val categories: List<String>,
    val messageBody: String
)
