package com.rentefen.obs.data.database

import androidx.room.RoomDatabase
import com.rentefen.obs.data.database.entities.daos.AppConfigFeatureDao
import com.rentefen.obs.data.database.entities.daos.AppConfigurationDao
import com.rentefen.obs.data.database.entities.daos.CountryEntityDao
import com.rentefen.obs.data.database.entities.daos.EntityDao
import com.rentefen.obs.data.database.entities.daos.SportEntityDao
import com.rentefen.obs.data.database.entities.daos.VenueDao
import com.rentefen.obs.data.database.entities.daos.VenueSearchDao
import com.rentefen.obs.data.database.entities.daos.WidgetConfigDao

/**
 * Room supplies the implementation of each abstract DAO getter. The getter name, not the return
 * type, is what callers pick by.
 */
abstract class OVPDatabase : RoomDatabase() {

    abstract fun getSportDao(): SportEntityDao
    abstract fun getCountryDao(): CountryEntityDao
    abstract fun getContactDao(): AppConfigurationDao
    abstract fun getVideoSessionDao(): AppConfigFeatureDao
    abstract fun getVenueDao(): VenueSearchDao
    abstract fun getTimestampDao(): EntityDao
    abstract fun getProfileDao(): VenueDao
    abstract fun getSettingsDao(): WidgetConfigDao

    /**
     * The empty companion lets extension functions be declared on OVPDatabase itself.
     */
    companion object
}
