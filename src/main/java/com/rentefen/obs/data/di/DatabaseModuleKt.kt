/*
 * Wires the local Room database, its DAOs and an offline content cache into Koin's dependency
 * graph. The database is a single lazily built instance, each DAO singleton is taken from it, and
 * the cache singleton receives those DAOs together with a private preferences file and an expiry
 * setting resolved from the graph. None of these objects is created until something first requests
 * one of their types.
 */
package com.rentefen.obs.data.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.preferences.PreferenceFile
import com.rentefen.obs.data.database.OVPDatabase
import com.rentefen.obs.data.database.entities.daos.AppConfigFeatureDao
import com.rentefen.obs.data.database.entities.daos.AppConfigurationDao
import com.rentefen.obs.data.database.entities.daos.CountryEntityDao
import com.rentefen.obs.data.database.entities.daos.EntityDao
import com.rentefen.obs.data.database.entities.daos.SportEntityDao
import com.rentefen.obs.data.database.entities.daos.VenueDao
import com.rentefen.obs.data.database.entities.daos.VenueSearchDao
import com.rentefen.obs.data.database.entities.daos.WidgetConfigDao
import com.rentefen.obs.data.gateway.internal.ContentCache
import com.rentefen.obs.data.gateway.internal.OfflineStorageGatewayImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

object DatabaseModules {
    /**
     * A module that provides the database, its DAOs and the content cache built on top of them.
     */
    val databaseModule: Module = module(createdAtStart = false) {

        single<OVPDatabase> {
            // Room opens or creates a database file named "OVPDatabase", and on an existing
            // version-1 file it runs the migration below before any DAO is handed out.
            Room.databaseBuilder(
                androidApplication(),
                OVPDatabase::class.java,
                "OVPDatabase"
            )
            // Version 2 keys the language content by key and locale; the stored rows are kept.
            .addMigrations(object : Migration(1, 2) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // SQLite cannot change a primary key in place, so the table is rebuilt in this
                    // order: create the new table, copy the rows, drop the old table, then rename.
                    // The copy must come before the drop or the rows are lost, and two old rows
                    // sharing the same key and locale would make the insert fail on the new
                    // primary key.
                    db.execSQL("CREATE TABLE `LanguageContentItemEntity_new` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`key`, `locale`))")
                    db.execSQL("INSERT INTO `LanguageContentItemEntity_new` SELECT `key`, `value`, `locale` FROM `LanguageContentItemEntity`")
                    db.execSQL("DROP TABLE `LanguageContentItemEntity`")
                    db.execSQL("ALTER TABLE `LanguageContentItemEntity_new` RENAME TO `LanguageContentItemEntity`")
                }
            })
            .build()
        }
        // Each DAO is a singleton drawn from the one shared database instance.
        single<AppConfigurationDao> { get<OVPDatabase>().getContactDao() }
        single<EntityDao> { get<OVPDatabase>().getSportDao() }
        single<CountryEntityDao> { get<OVPDatabase>().getCountryDao() }
        single<AppConfigFeatureDao> { get<OVPDatabase>().getVideoSessionDao() }
        single<SportEntityDao> { get<OVPDatabase>().getTimestampDao() }
        single<VenueDao> { get<OVPDatabase>().getProfileDao() }
        single<VenueSearchDao> { get<OVPDatabase>().getVenueDao() }
        single<WidgetConfigDao> { get<OVPDatabase>().getSettingsDao() }

        single<ContentCache> {
            // Koin resolves each bare get() by the type expected at its argument position. The
            // expiry value is the Int registered under the name of
            // Config.DATABASE_EXPIRATION_SECS, so that qualified binding has to exist in the graph
            // or building the cache fails.
            OfflineStorageGatewayImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                providePreferences(),
                get(Int::class, named(Config.DATABASE_EXPIRATION_SECS.value)),
                get()
            )
        }
    }
}

/**
 * The file is opened through the scope's Android context in MODE_PRIVATE, and it is read once,
 * when the cache singleton is first built.
 */
private fun Scope.providePreferences(): SharedPreferences =
    androidContext().getSharedPreferences(
        PreferenceFile.DATABASE_TIMESTAMPS.preferenceFileName,
        Context.MODE_PRIVATE
    )
