/*
 * Room DAO that reads the language content rows for one locale and bulk-writes them.
 */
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
     * Only rows for the given locale come back.
     */
    @Query("SELECT * FROM LanguageContentItemEntity WHERE locale = :locale")
    suspend fun getMultiLanguageContentEntities(locale: String): List<LanguageContentItemEntity>

    /**
     * REPLACE overwrites any row with the same primary key, so re-inserting a batch updates rows
     * rather than duplicating them; the whole list is written in one transaction.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMultiLanguageContent(features: List<LanguageContentItemEntity>)
}
