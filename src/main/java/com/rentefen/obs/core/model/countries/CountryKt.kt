/*
 * Converts lists between CountryId and plain strings, keeping order and length.
 */
@file:JvmName("CountryKt")

package com.rentefen.obs.core.model.countries

fun List<CountryId>.asStringList(): List<String> = map { it.value }

fun List<String>.toCountryIdList(): List<CountryId> = map { CountryId(it) }
