/*
 * Holds one key and value text entry, both required and non-null.
 */
package com.rentefen.obs.core.model.multilanguage

data class MultiLanguageContentItem(val key: String, val value: String)
