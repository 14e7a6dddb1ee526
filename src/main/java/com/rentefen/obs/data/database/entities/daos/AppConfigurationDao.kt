package com.rentefen.obs.data.database.entities.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.rentefen.obs.data.database.entities.appconfigurations.AggregateEntity
import com.rentefen.obs.data.database.entities.appconfigurations.AppConfigurationsEntity
import com.rentefen.obs.data.database.entities.appconfigurations.AvailableLocalesEntity
import com.rentefen.obs.data.database.entities.appconfigurations.OlympicDateEntity

/**
 * Each table has its own delete and insert calls; pair them per table to refresh that table.
 */
@Dao
interface AppConfigurationDao {
    @Transaction
    @Query("SELECT * FROM app_configuration")
    suspend fun getAppConfigurations(): List<AppConfigurationsEntity>

    @Transaction
    @Query("SELECT * FROM aggregates")
    suspend fun getAggregates(key: String): List<AggregateEntity>

    @Transaction
    @Query("SELECT * FROM olympicdates")
    suspend fun getOlympicDates(): List<OlympicDateEntity>

    @Transaction
    @Query("SELECT * FROM availablelocales")
    suspend fun getAvailableLocales(): List<AvailableLocalesEntity>

    /**
     * REPLACE deletes any row with the same primary key before inserting, so a configuration is
     * overwritten rather than duplicated.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppConfigurations(appConfigurations: AppConfigurationsEntity)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAggregates(aggregates: List<AggregateEntity>)

    @Transaction
    @Query("DELETE FROM olympicdates")
    suspend fun deleteOlympicDates()

    @Transaction
    @Query("DELETE FROM availablelocales")
    suspend fun deleteAvailableLocales()


    @Transaction
    @Query("DELETE FROM aggregates")
    suspend fun deleteAggregates()

    /**
     * Clears app_configuration only; aggregates, olympicdates and availablelocales keep their
     * rows.
     */
    @Transaction
    @Query("DELETE FROM app_configuration")
    suspend fun deleteAll()

    /**
     * Writes to olympicdates; rows whose key already exists are replaced.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProperties(olympicDates: List<OlympicDateEntity>)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAvailableLocales(availableLocales: List<AvailableLocalesEntity>)
}
