package com.rentefen.obs.data.appinstalldata

/**
 * Interface with app data like indicator
 * app state  relevant for domain layer.
 *
 */
interface AppInstallData {
    /**
     * Reports whether the app is being opened for the first time until markAppOpened is called.
     */
    fun isFirstOpen(): Boolean
    fun markAppOpened()
}
