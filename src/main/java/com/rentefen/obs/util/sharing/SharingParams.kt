package com.rentefen.obs.util.sharing

/**
 * What SharingService.share puts in the system share sheet. pathOverride replaces the share path of
 * the link; sharedItemId is what the share listener is told.
 */
data class SharingParams(
    val sharingTitle: String,
    val sharingText: String,
    val sharingType: SharingType,
    val pathOverride: String? = null,
    val sharedItemId: String? = null,
    val sharedItemHeader: String? = null,
)
