package com.rentefen.obs.data.database.entities.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.rentefen.obs.data.database.entities.appconfigurations.LanguageContentItemEntity

@Dao
interface AppConfigFeatureDao {
    /**
     * `key` is backquoted because KEY is an SQL keyword; only rows for the given locale come back.
     */
    @Query("SELECT * FROM features WHERE localeCode = :localeCode ORDER BY `key` ASC")
    suspend fun getFeatures(localeCode: String): List<LanguageContentItemEntity>

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFeatures(features: List<LanguageContentItemEntity>)
}
