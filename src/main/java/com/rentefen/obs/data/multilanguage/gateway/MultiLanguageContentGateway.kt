/*
 * Declares a suspending call that loads flat content items for a language.
 */
package com.rentefen.obs.data.multilanguage.gateway

import com.rentefen.obs.core.model.multilanguage.MultiLanguageContentItem

interface MultiLanguageContentGateway {
    suspend fun loadContent(language: String): List<MultiLanguageContentItem>
}
