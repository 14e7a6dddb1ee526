/*
 * Room DAO over SportEntity, whose primary key column is id: read all rows, bulk insert with
 * replace on conflict, and delete all rows.
 */
package com.rentefen.obs.data.database.entities.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.rentefen.obs.data.database.entities.sports.SportEntity

@Dao
interface SportEntityDao {
    @Transaction
    @Query("SELECT * FROM SportEntity")
    suspend fun getSportEntities(): List<SportEntity>

    /**
     * Writes the whole list in one transaction; rows with existing ids are overwritten.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSports(newEvents: List<SportEntity>)

    @Transaction
    @Query("DELETE FROM SportEntity")
    suspend fun deleteSports()
}
