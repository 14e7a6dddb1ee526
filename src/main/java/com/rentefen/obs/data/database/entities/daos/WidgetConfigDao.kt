/*
 * Room DAO over WidgetConfigEntity: read all rows, delete all rows, and a bulk insert that
 * overwrites rows sharing a primary key.
 */
package com.rentefen.obs.data.database.entities.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.rentefen.obs.data.database.entities.widgetconfigs.WidgetConfigEntity

@Dao
interface WidgetConfigDao {
    @Query("SELECT * FROM WidgetConfigEntity")
    suspend fun getWidgetConfigEntities(): List<WidgetConfigEntity>

    @Query("DELETE FROM WidgetConfigEntity")
    suspend fun deleteWidgetConfigs()

    /**
     * Rows not in items stay; clear them with deleteWidgetConfigs first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWidgetConfigs(items: List<WidgetConfigEntity>)
}
