/*
 * Room row for a country and its two-way mapping to the Country model. fromCountry stores the id's
 * value in the id column and joins nameVariations into one comma-separated string. toCountry
 * rebuilds the CountryId and splits that string back into a list.
 */
package com.rentefen.obs.data.database.entities.countries

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.ImageAsset

@Entity
data class CountryEntity(
    @PrimaryKey @ColumnInfo(name = "id") val countryId: String,
    val code: String,
    val name: String,
    // Alternative names, stored as one comma-separated string
    val nameVariations: String?,
    val thumbnail: ImageAsset?,
    var isFeatured: Boolean,
    val description: String?
) {

    companion object {
        fun fromCountry(country: Country) =
            CountryEntity(
                countryId = country.id.value,
                code = country.code,
                name = country.name,
                nameVariations = country.nameVariations?.joinToString(","),
                thumbnail = country.thumbnail,
                isFeatured = country.isFeatured,
                description = country.description
            )
    }

    /**
     * split(",") returns every piece between commas, so ["A","B"] stored as "A,B" comes back as
     * ["A","B"]; a null column stays null.
     */
    fun toCountry() =
        Country(
            id = CountryId(countryId),
            code = code,
            name = name,
            nameVariations = nameVariations?.split(","),
            thumbnail = thumbnail,
            isFeatured = isFeatured,
            description = description
        )
}
