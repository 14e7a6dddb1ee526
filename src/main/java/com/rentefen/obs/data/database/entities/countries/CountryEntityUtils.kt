/*
 * List helpers that map each row through CountryEntity.toCountry or fromCountry, keeping the
 * list's order and size.
 */
package com.rentefen.obs.data.database.entities.countries

import com.rentefen.obs.core.model.countries.Country

fun List<CountryEntity>.toCountries(): List<Country> {
    return this.map { it.toCountry() }
}

fun List<Country>.fromCountries(): List<CountryEntity> {
    return this.map { country ->
        CountryEntity.fromCountry(country)
    }
}
