/*
 * Room DAO that returns the KeyFactEntity rows whose relatedVenueId matches a venue id.
 */
package com.rentefen.obs.data.database.entities.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.rentefen.obs.data.database.entities.venues.KeyFactEntity

@Dao
interface VenueSearchDao {

    /**
     * The match uses LIKE, so % or _ in venueId act as wildcards.
     */
    @Transaction
    @Query("SELECT * FROM KeyFactEntity WHERE relatedVenueId LIKE :venueId")
    suspend fun getKeyFactsForVenue(venueId: String): List<KeyFactEntity>
}
