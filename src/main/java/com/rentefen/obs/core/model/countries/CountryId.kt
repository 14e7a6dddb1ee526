/*
 * Wraps a country id string as a distinct, serializable inline type.
 */
package com.rentefen.obs.core.model.countries

import java.io.Serializable

@JvmInline
value class CountryId(val value: String) : Serializable
