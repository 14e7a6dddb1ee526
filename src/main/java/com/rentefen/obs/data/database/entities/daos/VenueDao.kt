/*
 * Room DAO over VenueEntity: read all rows, delete all rows, and a bulk insert that overwrites
 * rows sharing a primary key.
 */
package com.rentefen.obs.data.database.entities.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.rentefen.obs.data.database.entities.venues.VenueEntity

@Dao
interface VenueDao {
    @Query("SELECT * FROM VenueEntity")
    suspend fun getVenueEntities(): List<VenueEntity>

    @Query("DELETE FROM VenueEntity")
    suspend fun deleteVenues()

    /**
     * Rows that are not in items are kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVenues(items: List<VenueEntity>)
}
