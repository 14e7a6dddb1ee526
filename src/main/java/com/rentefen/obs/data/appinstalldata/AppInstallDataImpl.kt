/*
 * Implements AppInstallData by passing both calls straight to the gateway, so how the first-open
 * flag is stored is decided there.
 */
package com.rentefen.obs.data.appinstalldata

import com.rentefen.obs.data.appinstalldata.gateway.AppInstallDataGateway

class AppInstallDataImpl(private val appInstallDataGateway: AppInstallDataGateway) : AppInstallData {

    override fun isFirstOpen(): Boolean {
        return appInstallDataGateway.isFirstOpen()
    }

    override fun markAppOpened() {
        appInstallDataGateway.markAppOpened()
    }

}
