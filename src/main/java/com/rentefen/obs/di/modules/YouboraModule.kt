/*
 * Koin lazily builds one Youbora analytics Plugin from the Android context, InfoRegistry and
 * ConsentManager. The account ID is read from string resources and registered with InfoRegistry.
 * That ID is then passed into Options, along with a fixed "obs" value and the analytics consent
 * flag.
 */
package com.rentefen.obs.di.modules

import android.content.Context
import com.rentefen.obs.commoncode.util.tracking.ConsentManager
import com.rentefen.obs.commoncode.util.tracking.TrackingCategory
import com.rentefen.obs.data.info.InfoRegistry
import com.npaw.youbora.lib6.plugin.Options
import com.npaw.youbora.lib6.plugin.Plugin
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import tv.obs.ovp.bei.R

object YouboraModule {
    /**
     * Provides the Youbora analytics plugin as a singleton.
     */
    val module = module {
        single { createPlugin(androidContext(), get(), get()) }
    }
}

private fun createPlugin(
    context: Context,
    infoRegistry: InfoRegistry,
    consentManager: ConsentManager,
): Plugin {
    val youboraId = context.getString(R.string.youbora_account_id)
    infoRegistry.register("Youbora account ID ") { youboraId }
    val optionsYoubora = Options()
    optionsYoubora.G1(youboraId)
    optionsYoubora.H1("obs")
    // Consent is read only once, when Koin first creates the singleton.
    optionsYoubora.P1(consentManager.isEnabled(TrackingCategory.ANALYTICS))

    val plugin = Plugin(optionsYoubora, context)
    plugin.u2().a(
        null,
        mapOf("rhb" to "obs"),
    )
    return plugin
}
