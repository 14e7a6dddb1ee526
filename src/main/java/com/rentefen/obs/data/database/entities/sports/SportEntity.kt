/*
 * Room row for a sport and its two-way mapping to the Sport model. fromSport copies each field
 * across and stores the id's value string in the id column. toSport rebuilds a SportId and fills
 * null columns with defaults, so a row with missing columns still loads with empty strings, zero
 * counts and false flags.
 */
package com.rentefen.obs.data.database.entities.sports

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId

/**
 * All columns except id are nullable, so rows with partial data still load; toSport decides the
 * defaults.
 */
@Entity
data class SportEntity (
        @PrimaryKey @ColumnInfo(name = "id") val sportId: String,
        val name: String?,
        val code: String?,
        val finishedEventCount: Int?,
        var totalMedalCount: Int?,
        val totalEventCount: Int?,
        val sportIcon: ImageAsset?,
        val thumbnail: ImageAsset?,
        val featuredUrl: String?,
        val isFeatured: Boolean?,
        val isNew: Boolean?,
        val description: String?,
        val federationLink: String?,
        val federationLabel: String?
) {

    companion object {
        fun fromSport(sport: Sport) =
                SportEntity(
                    sportId = sport.id.value,
                    name = sport.name,
                    code = sport.code,
                    finishedEventCount = sport.finishedEventCount,
                    totalEventCount = sport.totalEventCount,
                    totalMedalCount = sport.totalMedalCount,
                    sportIcon = sport.sportIcon,
                    thumbnail = sport.thumbnail,
                    featuredUrl = sport.featuredUrl,
                    isFeatured = sport.isFeatured,
                    isNew = sport.isNew,
                    description = sport.description,
                    federationLink = sport.federationLink,
                    federationLabel = sport.federationLabel
                )
    }

    /**
     * sportIcon, thumbnail and description stay nullable in the result, while the other nullable
     * columns become "", 0 or false. For example, a row with totalMedalCount null and isNew null
     * maps to totalMedalCount 0 and isNew false.
     */
    fun toSport() =
            Sport(
                id = SportId(sportId),
                name = name.orEmpty(),
                code = code.orEmpty(),
                finishedEventCount = finishedEventCount ?: 0,
                totalEventCount = totalEventCount ?: 0,
                totalMedalCount = totalMedalCount ?: 0,
                sportIcon = sportIcon,
                thumbnail = thumbnail,
                featuredUrl = featuredUrl.orEmpty(),
                isFeatured = isFeatured ?: false,
                isNew = isNew ?: false,
                description = description,
                federationLink = federationLink.orEmpty(),
                federationLabel = federationLabel.orEmpty()
            )
}
