/*
 * Singleton response definition typed "Translation", passed as the query schema for translations.
 */
package com.rentefen.obs.data.multilanguage.model

import com.rentefen.obs.data.gateway.model.response.AbstractResponseDef

object TranslationResponseDef : AbstractResponseDef() {

    const val TYPE = "Translation"

    override val type = TYPE

}
