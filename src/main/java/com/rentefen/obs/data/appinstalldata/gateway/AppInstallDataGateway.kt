package com.rentefen.obs.data.appinstalldata.gateway

/**
 * Interface to the data source provider with app install data
 */
interface AppInstallDataGateway {
    /**
     * Storage-side source of the first-open flag read by AppInstallDataImpl.
     */
    fun isFirstOpen(): Boolean
    fun markAppOpened()
}
