/*
 * Contract for holding one locale setting that callers can read and replace.
 */
package com.rentefen.obs.data.util.preload

import com.rentefen.obs.core.model.settings.AppSettingsLocale

interface PreloadLocaleStore {
    var locale: AppSettingsLocale
}
