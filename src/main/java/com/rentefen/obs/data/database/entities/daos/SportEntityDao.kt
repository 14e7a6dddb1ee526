package com.rentefen.obs.data.database.entities.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.rentefen.obs.data.database.entities.sports.SportEntity

@Dao
interface SportEntityDao {
    /**
     * id is a String, so the order is textual: "10" sorts before "9".
     */
    @Transaction
    @Query("SELECT * FROM sports ORDER BY id ASC")
    suspend fun getSports(): List<SportEntity>

    /**
     * A sport with an existing id is replaced.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSports(newEvents: List<SportEntity>)

    @Transaction
    @Query("DELETE FROM sports")
    suspend fun deleteSports()
}
