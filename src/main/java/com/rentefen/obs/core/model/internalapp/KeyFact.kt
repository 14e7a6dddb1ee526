/*
 * Pairs an optional title with an optional description text.
 */
package com.rentefen.obs.core.model.internalapp

data class KeyFact(
    val title: String? = null,
    val description: String? = null
)
