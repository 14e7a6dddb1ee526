/*
 * Room DAO for the app configuration tables: configuration rows, typed aggregates, olympic dates
 * and available locales. Each table has its own read, its own replace-on-conflict insert and its
 * own delete-all. REPLACE only overwrites rows whose key matches and leaves all other rows in
 * place, so a caller refreshing a table must clear it with the matching delete before inserting.
 */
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

@Dao
interface AppConfigurationDao {
    /**
     * Returns every row; an empty table gives an empty list.
     */
    @Transaction
    @Query("SELECT * FROM AppConfigurationsEntity")
    suspend fun getAppConfigurationEntities(): List<AppConfigurationsEntity>

    /**
     * Filters AggregateEntity by an exact match on type; insertOlympicDateAggregates writes to
     * this same table.
     */
    @Transaction
    @Query("SELECT * FROM AggregateEntity where type = :type ")
    suspend fun getAggregatesByType(type: String): List<AggregateEntity>

    @Transaction
    @Query("SELECT * FROM OlympicDateEntity")
    suspend fun getOlympicDateEntities(): List<OlympicDateEntity>

    @Transaction
    @Query("SELECT * FROM AvailableLocalesEntity")
    suspend fun getAvailableLocaleEntities(): List<AvailableLocalesEntity>

    /**
     * Takes a single row; REPLACE overwrites the stored row that has the same key.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppConfigurations(appConfigurations: AppConfigurationsEntity)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOlympicDateAggregates(aggregates: List<AggregateEntity>)

    @Transaction
    @Query("DELETE FROM OlympicDateEntity")
    suspend fun deleteOlympicDates()

    @Transaction
    @Query("DELETE FROM AvailableLocalesEntity")
    suspend fun deleteAvailableLocales()


    /**
     * Empties AggregateEntity for every type, not only the olympic date aggregates.
     */
    @Transaction
    @Query("DELETE FROM AggregateEntity")
    suspend fun deleteOlympicDateAggregates()

    /**
     * Clears AppConfigurationsEntity only; aggregates, olympic dates and available locales keep
     * their rows.
     */
    @Transaction
    @Query("DELETE FROM AppConfigurationsEntity")
    suspend fun deleteAppConfigurations()

    /**
     * Writes to OlympicDateEntity; rows whose key already exists are replaced.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOlympicDates(olympicDates: List<OlympicDateEntity>)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAvailableLocales(availableLocales: List<AvailableLocalesEntity>?)
}
