/*
 * Defines the app's Room database, where each listed entity class becomes a table. Room generates
 * the concrete subclass, and each abstract accessor returns a DAO implementation bound to it. The
 * class is abstract, so instances come from Room's database builder rather than a constructor, and
 * DAOs are obtained through these accessors.
 */
package com.rentefen.obs.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.rentefen.obs.data.database.entities.ContactEntity
import com.rentefen.obs.data.database.entities.appconfigurations.AggregateEntity
import com.rentefen.obs.data.database.entities.appconfigurations.AppConfigurationsEntity
import com.rentefen.obs.data.database.entities.appconfigurations.AvailableLocalesEntity
import com.rentefen.obs.data.database.entities.appconfigurations.LanguageContentItemEntity
import com.rentefen.obs.data.database.entities.appconfigurations.OlympicDateEntity
import com.rentefen.obs.data.database.entities.countries.CountryEntity
import com.rentefen.obs.data.database.entities.daos.AppConfigFeatureDao
import com.rentefen.obs.data.database.entities.daos.AppConfigurationDao
import com.rentefen.obs.data.database.entities.daos.CountryEntityDao
import com.rentefen.obs.data.database.entities.daos.EntityDao
import com.rentefen.obs.data.database.entities.daos.SportEntityDao
import com.rentefen.obs.data.database.entities.daos.VenueDao
import com.rentefen.obs.data.database.entities.daos.VenueSearchDao
import com.rentefen.obs.data.database.entities.daos.WidgetConfigDao
import com.rentefen.obs.data.database.entities.sports.SportEntity
import com.rentefen.obs.data.database.entities.venues.KeyFactEntity
import com.rentefen.obs.data.database.entities.venues.VenueEntity
import com.rentefen.obs.data.database.entities.widgetconfigs.WidgetConfigEntity

/**
 * Adding, removing or changing any entity here changes the schema, so version must be raised
 * together with a migration or destructive fallback. Otherwise Room refuses to open a database
 * already created at version 2.
 */
@Database(
    entities = [
        AppConfigurationsEntity::class, AvailableLocalesEntity::class, LanguageContentItemEntity::class,
        OlympicDateEntity::class, CountryEntity::class, SportEntity::class, ContactEntity::class,
        VenueEntity::class, KeyFactEntity::class, WidgetConfigEntity::class, AggregateEntity::class,
    ],
    version = 2,
)
abstract class OVPDatabase : RoomDatabase() {

    /**
     * Room picks the DAO it returns from each accessor's declared return type, not from the method
     * name.
     */
    abstract fun getSportDao(): EntityDao
    abstract fun getCountryDao(): CountryEntityDao
    abstract fun getContactDao(): AppConfigurationDao
    abstract fun getVideoSessionDao(): AppConfigFeatureDao
    abstract fun getVenueDao(): VenueSearchDao
    abstract fun getTimestampDao(): SportEntityDao
    abstract fun getProfileDao(): VenueDao
    abstract fun getSettingsDao(): WidgetConfigDao

    companion object
}
