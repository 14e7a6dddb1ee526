/*
 * Room DAO for ContactEntity rows: a read sorted by name, a replace-on-conflict bulk insert and a
 * delete-all.
 */
package com.rentefen.obs.data.database.entities.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.rentefen.obs.data.database.entities.ContactEntity

@Dao
interface EntityDao {
    /**
     * Sorted by name ascending so callers get a stable order.
     */
    @Transaction
    @Query("SELECT * FROM ContactEntity ORDER BY name ASC")
    suspend fun getContactEntities(): List<ContactEntity>

    /**
     * Rows with an existing primary key are overwritten; other rows already stored stay until
     * deleteContacts clears the table.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContacts(newEvents: List<ContactEntity>)

    @Transaction
    @Query("DELETE FROM ContactEntity")
    suspend fun deleteContacts()
}
