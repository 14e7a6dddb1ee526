/*
 * Keeps the first-open flag in SharedPreferences, where it starts true and becomes false once
 * marked.
 */
package com.rentefen.obs.data.appinstalldata.gateway

import android.content.SharedPreferences

class SharedPreferencesAppInstallDataGateway(private val sharedPreferences: SharedPreferences)
    : AppInstallDataGateway {

    /**
     * It defaults to true, so a fresh install with no stored value counts as a first open.
     */
    override fun isFirstOpen(): Boolean = sharedPreferences.getBoolean(FIRST_OPEN_KEY, true)

    override fun markAppOpened() {
        sharedPreferences.edit().apply {
            putBoolean(FIRST_OPEN_KEY, false)
            // apply() writes to disk in the background, but later reads through the same
            // preferences see false at once.
            apply()
        }
    }

    companion object {
        private const val FIRST_OPEN_KEY = "app_first_open_"

    }
}
