/*
 * Room DAO over the CountryEntity table: read all rows, upsert a list by id, and delete all rows.
 */
package com.rentefen.obs.data.database.entities.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.rentefen.obs.data.database.entities.countries.CountryEntity

@Dao
interface CountryEntityDao {
    @Query("SELECT * FROM CountryEntity")
    suspend fun getCountryEntities(): List<CountryEntity>

    /**
     * REPLACE keys on the id column; rows missing from newEvents stay unless deleteCountries runs
     * first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCountries(newEvents: List<CountryEntity>)

    @Transaction
    @Query("DELETE FROM CountryEntity")
    suspend fun deleteCountries()
}
