/*
 * Carries an app version code and whether version checking is switched on.
 */
package com.rentefen.obs.data.util.preload

data class VersionCheckData(
    val versionCode: Int,
    val isVersionCheckEnabled: Boolean
)
