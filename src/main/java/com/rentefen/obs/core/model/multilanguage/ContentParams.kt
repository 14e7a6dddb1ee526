/*
 * Pairs a content id with optional string-pair replacements, null by default.
 */
package com.rentefen.obs.core.model.multilanguage

import kotlin.Pair

data class ContentParams(val id: String, val replacements: List<Pair<String, String>>? = null)
