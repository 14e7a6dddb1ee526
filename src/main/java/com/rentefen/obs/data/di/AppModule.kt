/*
 * Defines a Koin module that provides app install data as singletons: a gateway backed by a
 * private SharedPreferences file, and AppInstallDataImpl built on top of it. Both are declared
 * with single, so every consumer in one Koin container shares the same gateway and the same
 * AppInstallData.
 */
package com.rentefen.obs.data.di

import android.content.Context
import com.rentefen.obs.core.model.preferences.PreferenceFile
import com.rentefen.obs.data.appinstalldata.AppInstallData
import com.rentefen.obs.data.appinstalldata.AppInstallDataImpl
import com.rentefen.obs.data.appinstalldata.gateway.AppInstallDataGateway
import com.rentefen.obs.data.appinstalldata.gateway.SharedPreferencesAppInstallDataGateway
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object AppModule {
    val appModule =
        module {

            single<AppInstallDataGateway> {
                SharedPreferencesAppInstallDataGateway(
                    androidContext().getSharedPreferences(PreferenceFile.APP_INSTALL.preferenceFileName, Context.MODE_PRIVATE)
                )
            }

            single<AppInstallData> {
                AppInstallDataImpl(
                    appInstallDataGateway = get(),
                )
            }

        }
}
