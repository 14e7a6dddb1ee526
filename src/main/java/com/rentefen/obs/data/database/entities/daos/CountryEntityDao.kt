package com.rentefen.obs.data.database.entities.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.rentefen.obs.data.database.entities.countries.CountryEntity

@Dao
interface CountryEntityDao {
    /**
     * SQLite compares text case-sensitively by default, so "Zambia" sorts before "algeria".
     */
    @Query("SELECT * FROM countries ORDER BY name ASC")
    suspend fun getCountries(): List<CountryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCountries(newEvents: List<CountryEntity>)

    @Transaction
    @Query("DELETE FROM countries")
    suspend fun deleteCountries()
}
