/*
 * Keeps the locale in memory only, starting as UNDEFINED until it is assigned.
 */
package com.rentefen.obs.data.util.preload

import com.rentefen.obs.core.model.settings.AppSettingsLocale

class PreloadLocaleStoreImpl : PreloadLocaleStore {
    override var locale: AppSettingsLocale = AppSettingsLocale.UNDEFINED
}
