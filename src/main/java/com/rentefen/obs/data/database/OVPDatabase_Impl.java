/*
 * Supplies the concrete Room database behind OVPDatabase: it creates, drops and checks eleven
 * SQLite tables, watches them for changes, empties them on request and hands out one cached DAO
 * object per DAO interface. createOpenHelper wraps a RoomOpenHelper delegate in the
 * SupportSQLiteOpenHelper built by the configuration's factory. That helper drives
 * createAllTables, onValidateSchema, dropAllTables and the open and migrate hooks as the file is
 * created, upgraded or opened. onOpen stores the database and starts the invalidation tracker,
 * whose table list must name the same eleven tables. Each DAO getter builds its implementation on
 * the first call and keeps it in a volatile field for later calls.
 */
package com.rentefen.obs.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.rentefen.obs.data.database.entities.daos.AppConfigFeatureDao;
import com.rentefen.obs.data.database.entities.daos.AppConfigurationDao;
import com.rentefen.obs.data.database.entities.daos.AppConfigurationsDaoImpl;
import com.rentefen.obs.data.database.entities.daos.ContactDaoImpl;
import com.rentefen.obs.data.database.entities.daos.CountryDaoImpl;
import com.rentefen.obs.data.database.entities.daos.CountryEntityDao;
import com.rentefen.obs.data.database.entities.daos.EntityDao;
import com.rentefen.obs.data.database.entities.daos.KeyFactDaoImpl;
import com.rentefen.obs.data.database.entities.daos.LanguageContentDaoImpl;
import com.rentefen.obs.data.database.entities.daos.SportDaoImpl;
import com.rentefen.obs.data.database.entities.daos.SportEntityDao;
import com.rentefen.obs.data.database.entities.daos.VenueDao;
import com.rentefen.obs.data.database.entities.daos.VenueDaoImpl;
import com.rentefen.obs.data.database.entities.daos.VenueSearchDao;
import com.rentefen.obs.data.database.entities.daos.WidgetConfigDao;
import com.rentefen.obs.data.database.entities.daos.WidgetConfigDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The inherited database machinery calls createOpenHelper, createInvalidationTracker,
 * getRequiredTypeConverters and the two migration methods, while app code reaches data through the
 * eight DAO getters. The mCallbacks and mDatabase used below are fields of the superclass.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OVPDatabase_Impl extends OVPDatabase {
  // Cache for getContactDao. It is volatile so a thread on the unlocked fast path sees either null
  // or a fully built AppConfigurationsDaoImpl, never a half-built one.
  public volatile AppConfigurationDao appConfigDao;

  // Cache filled once by getCountryDao with a CountryDaoImpl.
  public volatile CountryEntityDao countryDao;

  // Cache filled by getSportDao, which stores a ContactDaoImpl here.
  public volatile EntityDao entityDao;

  // Cache filled by getProfileDao with a VenueDaoImpl.
  public volatile VenueDao venueDao;

  // Cache filled by getVideoSessionDao with a LanguageContentDaoImpl.
  public volatile AppConfigFeatureDao appConfigFeatureDao;

  // Cache filled by getTimestampDao with a SportDaoImpl.
  public volatile SportEntityDao sportEntityDao;

  // Cache filled by getVenueDao with a KeyFactDaoImpl.
  public volatile VenueSearchDao venueSearchDao;

  // Cache filled by getSettingsDao with a WidgetConfigDaoImpl.
  public volatile WidgetConfigDao widgetConfigDao;

  // Builds the helper that opens the file. The delegate below holds the schema. The two identical
  // strings after it are the identity and legacy hashes that the helper compares with the row in
  // room_master_table, so an existing file stamped with another hash is refused when opened. The
  // file name, context and factory all come from the DatabaseConfiguration.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Schema version 2. Opening a file with another version needs a Migration supplied through the
    // configuration, since getAutoMigrations returns none.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs on a fresh file. Every statement uses IF NOT EXISTS, so a table that is already
      // present is left as it is rather than failing the create. The column lists here must match
      // the expected columns in onValidateSchema one for one, or the check after creation or
      // migration fails.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The id column is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. Inserting a row
        // with a null id lets SQLite assign a rowid above any id ever used in this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppConfigurationsEntity` (`dayStartOffsetMs` INTEGER, `videoAdConfigs` TEXT, `videoAnalyticsAccountId` TEXT, `phaseBasedSportsCodes` TEXT, `featuredCountryCode` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `locale` TEXT, `displayName` TEXT, `timezone` TEXT, `name` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AvailableLocalesEntity` (`locale` TEXT NOT NULL, `displayName` TEXT NOT NULL, PRIMARY KEY(`locale`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LanguageContentItemEntity` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`key`, `locale`))");
        // Rows are keyed by the dateString text, not by the day or date numbers. Two rows with the
        // same day but different strings can therefore both exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OlympicDateEntity` (`day` INTEGER NOT NULL, `date` INTEGER NOT NULL, `dateString` TEXT NOT NULL, `startDate` INTEGER, `endDate` INTEGER, PRIMARY KEY(`dateString`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CountryEntity` (`id` TEXT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `nameVariations` TEXT, `thumbnail` TEXT, `isFeatured` INTEGER NOT NULL, `description` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SportEntity` (`id` TEXT NOT NULL, `name` TEXT, `code` TEXT, `finishedEventCount` INTEGER, `totalMedalCount` INTEGER, `totalEventCount` INTEGER, `sportIcon` TEXT, `thumbnail` TEXT, `featuredUrl` TEXT, `isFeatured` INTEGER, `isNew` INTEGER, `description` TEXT, `federationLink` TEXT, `federationLabel` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContactEntity` (`id` TEXT NOT NULL, `profileImage` TEXT, `name` TEXT, `organisationName` TEXT, `phoneNumber` TEXT, `venues` TEXT, `jobTitle` TEXT, `email` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `VenueEntity` (`venueId` TEXT NOT NULL, `externalId` TEXT, `headerImage` TEXT, `description` TEXT, `localName` TEXT, `disciplineCodes` TEXT, `venueType` TEXT, `name` TEXT, `location` TEXT, `mapUrl` TEXT, `disciplinesIds` TEXT, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`venueId`))");
        // Unlike the configuration table, this id is declared NOT NULL as well as AUTOINCREMENT.
        // relatedVenueId is required text but carries no foreign key to VenueEntity, so deleting a
        // venue leaves its key facts in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `KeyFactEntity` (`title` TEXT, `description` TEXT, `relatedVenueId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WidgetConfigEntity` (`slugName` TEXT NOT NULL, `proxy` TEXT NOT NULL, PRIMARY KEY(`slugName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AggregateEntity` (`key` TEXT NOT NULL, `keyAsDate` INTEGER, `endDate` INTEGER, `startDate` INTEGER, `eventCount` INTEGER, `medalCount` INTEGER, `organisationCount` INTEGER, `type` TEXT, PRIMARY KEY(`key`))");
        // Room's own bookkeeping table, created after the app tables. It holds the schema identity
        // hash that is checked on each later open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so running this again rewrites
        // the hash rather than adding a second row. The string must stay equal to the hashes
        // passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ecde16c168edb5be4576229330284bc3')");
      }

      // Used when the helper rebuilds the file instead of migrating it, before createAllTables
      // runs again. Every table created above must be dropped here too. Otherwise a stale table
      // survives, and the following createAllTables keeps its old columns because of IF NOT
      // EXISTS.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AppConfigurationsEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AvailableLocalesEntity`");
        db.execSQL("DROP TABLE IF EXISTS `LanguageContentItemEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OlympicDateEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CountryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SportEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ContactEntity`");
        db.execSQL("DROP TABLE IF EXISTS `VenueEntity`");
        db.execSQL("DROP TABLE IF EXISTS `KeyFactEntity`");
        db.execSQL("DROP TABLE IF EXISTS `WidgetConfigEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AggregateEntity`");
        // Callbacks are told only after the tables are gone. The guard skips notification when no
        // callback list was set, and the loop reads the size once before iterating.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event to registered
      // callbacks, in list order.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Called on every open, after any creation or migration has finished.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the live handle first, then starts the invalidation tracker on it. Callbacks that
        // query or observe tables in their own onOpen therefore see a database already wired for
        // change tracking.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Before migrations run, removes Room's FTS content sync triggers from the file. None of
      // these tables is declared as FTS, so nothing needs restoring afterwards, and onPostMigrate
      // does nothing.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Rebuilds the expected shape of each table, reads the real shape from the open file with
      // TableInfo.read, and compares them table by table in the same order as createAllTables. The
      // first mismatch ends the check with a false result whose message names the entity class and
      // prints the expected and found tables. Only when all eleven match does it reach the valid
      // result at the end.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Map capacity equals the column count, here 10. Each Column gives the name, the declared
        // type, whether NOT NULL is required, the position in the primary key (0 when not part of
        // it) and a default value, where null means none.
        final HashMap<String, TableInfo.Column> _columnsAppConfigurationsEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsAppConfigurationsEntity.put("dayStartOffsetMs", new TableInfo.Column("dayStartOffsetMs", "INTEGER", false, 0, null, 1));
        _columnsAppConfigurationsEntity.put("videoAdConfigs", new TableInfo.Column("videoAdConfigs", "TEXT", false, 0, null, 1));
        _columnsAppConfigurationsEntity.put("videoAnalyticsAccountId", new TableInfo.Column("videoAnalyticsAccountId", "TEXT", false, 0, null, 1));
        _columnsAppConfigurationsEntity.put("phaseBasedSportsCodes", new TableInfo.Column("phaseBasedSportsCodes", "TEXT", false, 0, null, 1));
        _columnsAppConfigurationsEntity.put("featuredCountryCode", new TableInfo.Column("featuredCountryCode", "TEXT", false, 0, null, 1));
        // Position 1 makes id the whole primary key, yet notNull is false because the CREATE
        // statement omits NOT NULL. Changing either side alone makes this table fail the
        // comparison.
        _columnsAppConfigurationsEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAppConfigurationsEntity.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, 1));
        _columnsAppConfigurationsEntity.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
        _columnsAppConfigurationsEntity.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
        _columnsAppConfigurationsEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        // The empty foreign-key and index sets are part of the expected table, so the table in the
        // file must have none either for equals to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppConfigurationsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppConfigurationsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppConfigurationsEntity = new TableInfo("AppConfigurationsEntity", _columnsAppConfigurationsEntity, _foreignKeysAppConfigurationsEntity, _indicesAppConfigurationsEntity);
        // Reads the table as it exists in the file. For a missing table the result has no columns,
        // so the comparison fails rather than throwing.
        final TableInfo _existingAppConfigurationsEntity = TableInfo.read(db, "AppConfigurationsEntity");
        // Returning at the first failing table means later tables are not checked, so the message
        // only ever reports one mismatch.
        if (!_infoAppConfigurationsEntity.equals(_existingAppConfigurationsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AppConfigurationsEntity(com.rentefen.obs.data.database.entities.appconfigurations.AppConfigurationsEntity).\n"
                  + " Expected:\n" + _infoAppConfigurationsEntity + "\n"
                  + " Found:\n" + _existingAppConfigurationsEntity);
        }
        // Both columns are required text and locale alone is the key, so each locale appears at
        // most once with one display name.
        final HashMap<String, TableInfo.Column> _columnsAvailableLocalesEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsAvailableLocalesEntity.put("locale", new TableInfo.Column("locale", "TEXT", true, 1, null, 1));
        _columnsAvailableLocalesEntity.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvailableLocalesEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvailableLocalesEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvailableLocalesEntity = new TableInfo("AvailableLocalesEntity", _columnsAvailableLocalesEntity, _foreignKeysAvailableLocalesEntity, _indicesAvailableLocalesEntity);
        final TableInfo _existingAvailableLocalesEntity = TableInfo.read(db, "AvailableLocalesEntity");
        if (!_infoAvailableLocalesEntity.equals(_existingAvailableLocalesEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AvailableLocalesEntity(com.rentefen.obs.data.database.entities.appconfigurations.AvailableLocalesEntity).\n"
                  + " Expected:\n" + _infoAvailableLocalesEntity + "\n"
                  + " Found:\n" + _existingAvailableLocalesEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsLanguageContentItemEntity = new HashMap<String, TableInfo.Column>(3);
        // Key and locale together are the primary key, so "title" is kept once for each locale.
        _columnsLanguageContentItemEntity.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsLanguageContentItemEntity.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        // Position 2 puts locale second in the composite key, matching PRIMARY KEY(`key`,
        // `locale`) in the CREATE statement. Giving key 2 and locale 1 would no longer match.
        _columnsLanguageContentItemEntity.put("locale", new TableInfo.Column("locale", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguageContentItemEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguageContentItemEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguageContentItemEntity = new TableInfo("LanguageContentItemEntity", _columnsLanguageContentItemEntity, _foreignKeysLanguageContentItemEntity, _indicesLanguageContentItemEntity);
        final TableInfo _existingLanguageContentItemEntity = TableInfo.read(db, "LanguageContentItemEntity");
        if (!_infoLanguageContentItemEntity.equals(_existingLanguageContentItemEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LanguageContentItemEntity(com.rentefen.obs.data.database.entities.appconfigurations.LanguageContentItemEntity).\n"
                  + " Expected:\n" + _infoLanguageContentItemEntity + "\n"
                  + " Found:\n" + _existingLanguageContentItemEntity);
        }
        // Five columns. day, date and dateString are required, while startDate and endDate may be
        // null.
        final HashMap<String, TableInfo.Column> _columnsOlympicDateEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsOlympicDateEntity.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, 1));
        _columnsOlympicDateEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        // dateString at position 1 is the sole key, as in the CREATE statement.
        _columnsOlympicDateEntity.put("dateString", new TableInfo.Column("dateString", "TEXT", true, 1, null, 1));
        _columnsOlympicDateEntity.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, 1));
        _columnsOlympicDateEntity.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOlympicDateEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOlympicDateEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOlympicDateEntity = new TableInfo("OlympicDateEntity", _columnsOlympicDateEntity, _foreignKeysOlympicDateEntity, _indicesOlympicDateEntity);
        final TableInfo _existingOlympicDateEntity = TableInfo.read(db, "OlympicDateEntity");
        if (!_infoOlympicDateEntity.equals(_existingOlympicDateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OlympicDateEntity(com.rentefen.obs.data.database.entities.appconfigurations.OlympicDateEntity).\n"
                  + " Expected:\n" + _infoOlympicDateEntity + "\n"
                  + " Found:\n" + _existingOlympicDateEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsCountryEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsCountryEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCountryEntity.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsCountryEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCountryEntity.put("nameVariations", new TableInfo.Column("nameVariations", "TEXT", false, 0, null, 1));
        _columnsCountryEntity.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        // isFeatured is required here, whereas SportEntity declares its isFeatured nullable. A
        // country row cannot be stored without the flag, while a sport row can.
        _columnsCountryEntity.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, 1));
        _columnsCountryEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryEntity = new TableInfo("CountryEntity", _columnsCountryEntity, _foreignKeysCountryEntity, _indicesCountryEntity);
        final TableInfo _existingCountryEntity = TableInfo.read(db, "CountryEntity");
        if (!_infoCountryEntity.equals(_existingCountryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CountryEntity(com.rentefen.obs.data.database.entities.countries.CountryEntity).\n"
                  + " Expected:\n" + _infoCountryEntity + "\n"
                  + " Found:\n" + _existingCountryEntity);
        }
        // Fourteen columns, all nullable except the id key. Counts such as totalMedalCount may be
        // stored as null rather than 0.
        final HashMap<String, TableInfo.Column> _columnsSportEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsSportEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSportEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSportEntity.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsSportEntity.put("finishedEventCount", new TableInfo.Column("finishedEventCount", "INTEGER", false, 0, null, 1));
        _columnsSportEntity.put("totalMedalCount", new TableInfo.Column("totalMedalCount", "INTEGER", false, 0, null, 1));
        _columnsSportEntity.put("totalEventCount", new TableInfo.Column("totalEventCount", "INTEGER", false, 0, null, 1));
        _columnsSportEntity.put("sportIcon", new TableInfo.Column("sportIcon", "TEXT", false, 0, null, 1));
        _columnsSportEntity.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsSportEntity.put("featuredUrl", new TableInfo.Column("featuredUrl", "TEXT", false, 0, null, 1));
        _columnsSportEntity.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", false, 0, null, 1));
        _columnsSportEntity.put("isNew", new TableInfo.Column("isNew", "INTEGER", false, 0, null, 1));
        _columnsSportEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSportEntity.put("federationLink", new TableInfo.Column("federationLink", "TEXT", false, 0, null, 1));
        _columnsSportEntity.put("federationLabel", new TableInfo.Column("federationLabel", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportEntity = new TableInfo("SportEntity", _columnsSportEntity, _foreignKeysSportEntity, _indicesSportEntity);
        final TableInfo _existingSportEntity = TableInfo.read(db, "SportEntity");
        if (!_infoSportEntity.equals(_existingSportEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SportEntity(com.rentefen.obs.data.database.entities.sports.SportEntity).\n"
                  + " Expected:\n" + _infoSportEntity + "\n"
                  + " Found:\n" + _existingSportEntity);
        }
        // Eight columns, of which only id is required. venues is kept as a single TEXT column
        // rather than as rows in a separate table.
        final HashMap<String, TableInfo.Column> _columnsContactEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsContactEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsContactEntity.put("profileImage", new TableInfo.Column("profileImage", "TEXT", false, 0, null, 1));
        _columnsContactEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsContactEntity.put("organisationName", new TableInfo.Column("organisationName", "TEXT", false, 0, null, 1));
        _columnsContactEntity.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsContactEntity.put("venues", new TableInfo.Column("venues", "TEXT", false, 0, null, 1));
        _columnsContactEntity.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, 1));
        _columnsContactEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactEntity = new TableInfo("ContactEntity", _columnsContactEntity, _foreignKeysContactEntity, _indicesContactEntity);
        final TableInfo _existingContactEntity = TableInfo.read(db, "ContactEntity");
        if (!_infoContactEntity.equals(_existingContactEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactEntity(com.rentefen.obs.data.database.entities.ContactEntity).\n"
                  + " Expected:\n" + _infoContactEntity + "\n"
                  + " Found:\n" + _existingContactEntity);
        }
        // Thirteen columns keyed by venueId. latitude and longitude are the schema's only REAL
        // columns, and both may be null.
        final HashMap<String, TableInfo.Column> _columnsVenueEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsVenueEntity.put("venueId", new TableInfo.Column("venueId", "TEXT", true, 1, null, 1));
        _columnsVenueEntity.put("externalId", new TableInfo.Column("externalId", "TEXT", false, 0, null, 1));
        _columnsVenueEntity.put("headerImage", new TableInfo.Column("headerImage", "TEXT", false, 0, null, 1));
        _columnsVenueEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsVenueEntity.put("localName", new TableInfo.Column("localName", "TEXT", false, 0, null, 1));
        _columnsVenueEntity.put("disciplineCodes", new TableInfo.Column("disciplineCodes", "TEXT", false, 0, null, 1));
        _columnsVenueEntity.put("venueType", new TableInfo.Column("venueType", "TEXT", false, 0, null, 1));
        _columnsVenueEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsVenueEntity.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsVenueEntity.put("mapUrl", new TableInfo.Column("mapUrl", "TEXT", false, 0, null, 1));
        _columnsVenueEntity.put("disciplinesIds", new TableInfo.Column("disciplinesIds", "TEXT", false, 0, null, 1));
        _columnsVenueEntity.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsVenueEntity.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVenueEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVenueEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVenueEntity = new TableInfo("VenueEntity", _columnsVenueEntity, _foreignKeysVenueEntity, _indicesVenueEntity);
        final TableInfo _existingVenueEntity = TableInfo.read(db, "VenueEntity");
        if (!_infoVenueEntity.equals(_existingVenueEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "VenueEntity(com.rentefen.obs.data.database.entities.venues.VenueEntity).\n"
                  + " Expected:\n" + _infoVenueEntity + "\n"
                  + " Found:\n" + _existingVenueEntity);
        }
        // Map order does not matter to the comparison; only each column's name and attributes do.
        final HashMap<String, TableInfo.Column> _columnsKeyFactEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsKeyFactEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsKeyFactEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsKeyFactEntity.put("relatedVenueId", new TableInfo.Column("relatedVenueId", "TEXT", true, 0, null, 1));
        // id is both key position 1 and notNull true, matching INTEGER PRIMARY KEY AUTOINCREMENT
        // NOT NULL.
        _columnsKeyFactEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyFactEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyFactEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyFactEntity = new TableInfo("KeyFactEntity", _columnsKeyFactEntity, _foreignKeysKeyFactEntity, _indicesKeyFactEntity);
        final TableInfo _existingKeyFactEntity = TableInfo.read(db, "KeyFactEntity");
        if (!_infoKeyFactEntity.equals(_existingKeyFactEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "KeyFactEntity(com.rentefen.obs.data.database.entities.venues.KeyFactEntity).\n"
                  + " Expected:\n" + _infoKeyFactEntity + "\n"
                  + " Found:\n" + _existingKeyFactEntity);
        }
        // Two required text columns keyed by slugName. A second proxy row for the same slug
        // therefore either replaces the first or fails on the key.
        final HashMap<String, TableInfo.Column> _columnsWidgetConfigEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsWidgetConfigEntity.put("slugName", new TableInfo.Column("slugName", "TEXT", true, 1, null, 1));
        _columnsWidgetConfigEntity.put("proxy", new TableInfo.Column("proxy", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetConfigEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWidgetConfigEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgetConfigEntity = new TableInfo("WidgetConfigEntity", _columnsWidgetConfigEntity, _foreignKeysWidgetConfigEntity, _indicesWidgetConfigEntity);
        final TableInfo _existingWidgetConfigEntity = TableInfo.read(db, "WidgetConfigEntity");
        if (!_infoWidgetConfigEntity.equals(_existingWidgetConfigEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WidgetConfigEntity(com.rentefen.obs.data.database.entities.widgetconfigs.WidgetConfigEntity).\n"
                  + " Expected:\n" + _infoWidgetConfigEntity + "\n"
                  + " Found:\n" + _existingWidgetConfigEntity);
        }
        // Eight columns keyed by the text key. keyAsDate, the start and end dates and the three
        // counts are nullable INTEGER columns, and type is nullable text.
        final HashMap<String, TableInfo.Column> _columnsAggregateEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsAggregateEntity.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsAggregateEntity.put("keyAsDate", new TableInfo.Column("keyAsDate", "INTEGER", false, 0, null, 1));
        _columnsAggregateEntity.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
        _columnsAggregateEntity.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, 1));
        _columnsAggregateEntity.put("eventCount", new TableInfo.Column("eventCount", "INTEGER", false, 0, null, 1));
        _columnsAggregateEntity.put("medalCount", new TableInfo.Column("medalCount", "INTEGER", false, 0, null, 1));
        _columnsAggregateEntity.put("organisationCount", new TableInfo.Column("organisationCount", "INTEGER", false, 0, null, 1));
        _columnsAggregateEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAggregateEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAggregateEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAggregateEntity = new TableInfo("AggregateEntity", _columnsAggregateEntity, _foreignKeysAggregateEntity, _indicesAggregateEntity);
        final TableInfo _existingAggregateEntity = TableInfo.read(db, "AggregateEntity");
        if (!_infoAggregateEntity.equals(_existingAggregateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AggregateEntity(com.rentefen.obs.data.database.entities.appconfigurations.AggregateEntity).\n"
                  + " Expected:\n" + _infoAggregateEntity + "\n"
                  + " Found:\n" + _existingAggregateEntity);
        }
        // Reached only after all eleven tables matched, so no message is attached.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ecde16c168edb5be4576229330284bc3", "ecde16c168edb5be4576229330284bc3");
    // The configuration's name goes straight to the helper, and a null name for an in-memory
    // database passes through unchanged. The callback is the RoomOpenHelper above, so the
    // factory-built helper calls into the delegate on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory picks the concrete SQLite binding. No database is opened here; that happens on
    // the first getWritableDatabase or getReadableDatabase call.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the eleven tables whose writes notify observers. A table left out of this list would
  // never trigger refreshes of queries that read it.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so each observed
    // name is a plain table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppConfigurationsEntity","AvailableLocalesEntity","LanguageContentItemEntity","OlympicDateEntity","CountryEntity","SportEntity","ContactEntity","VenueEntity","KeyFactEntity","WidgetConfigEntity","AggregateEntity");
  }

  // Deletes every row from all eleven tables in one transaction, then checkpoints and vacuums the
  // file. The schema and the room_master_table row remain, so the next open needs no creation or
  // migration.
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread unless the builder allowed main-thread queries,
    // since the deletes and VACUUM block.
    super.assertNotMainThread();
    // Getting the writable database may itself run creation or migration if the file has not been
    // opened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The base class's transaction methods keep the invalidation tracker in step, so observers
      // of the emptied tables are refreshed once the outermost transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AppConfigurationsEntity`");
      _db.execSQL("DELETE FROM `AvailableLocalesEntity`");
      _db.execSQL("DELETE FROM `LanguageContentItemEntity`");
      _db.execSQL("DELETE FROM `OlympicDateEntity`");
      _db.execSQL("DELETE FROM `CountryEntity`");
      _db.execSQL("DELETE FROM `SportEntity`");
      _db.execSQL("DELETE FROM `ContactEntity`");
      _db.execSQL("DELETE FROM `VenueEntity`");
      _db.execSQL("DELETE FROM `KeyFactEntity`");
      _db.execSQL("DELETE FROM `WidgetConfigEntity`");
      _db.execSQL("DELETE FROM `AggregateEntity`");
      // Skipped if any DELETE throws. endTransaction then rolls back, and every table keeps its
      // rows.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Flush the WAL and reclaim the freed space once no transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If the caller already holds an outer transaction, endTransaction above only closes the
      // nested one. SQLite cannot VACUUM inside a transaction, so this step is skipped and the
      // freed pages stay in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares, and the base
  // class uses the map to check that those converters were supplied to the builder. The keys pair
  // with the same implementations the getters build, for example EntityDao with ContactDaoImpl and
  // VenueSearchDao with KeyFactDaoImpl.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VenueDao.class, VenueDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppConfigurationDao.class, AppConfigurationsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntityDao.class, ContactDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CountryEntityDao.class, CountryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppConfigFeatureDao.class, LanguageContentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SportEntityDao.class, SportDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VenueSearchDao.class, KeyFactDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WidgetConfigDao.class, WidgetConfigDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, which agrees with the empty list from getAutoMigrations.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList over an empty array gives a fixed-size empty list that callers cannot append
    // to. An upgrade without a supplied migration can only proceed through destructive fallback
    // via dropAllTables.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Returns the single AppConfigurationDao, built as AppConfigurationsDaoImpl on first use. The
  // unlocked read serves every call after the first. The second null check inside the lock stops
  // two threads that both saw null from each building an instance.
  @Override
  public AppConfigurationDao getContactDao() {
    if (appConfigDao != null) {
      return appConfigDao;
    } else {
      synchronized(this) {
        if (appConfigDao == null) {
          appConfigDao = new AppConfigurationsDaoImpl(this);
        }
        return appConfigDao;
      }
    }
  }

  // Same double-checked pattern. This getter returns the EntityDao and builds it as
  // ContactDaoImpl.
  @Override
  public EntityDao getSportDao() {
    if (entityDao != null) {
      return entityDao;
    } else {
      synchronized(this) {
        if(entityDao == null) {
          entityDao = new ContactDaoImpl(this);
        }
        return entityDao;
      }
    }
  }

  // Returns the CountryEntityDao, built as CountryDaoImpl. All eight getters lock on this database
  // object, so first-time creation in one getter briefly blocks first-time creation in the others.
  @Override
  public CountryEntityDao getCountryDao() {
    if (countryDao != null) {
      return countryDao;
    } else {
      synchronized(this) {
        if(countryDao == null) {
          countryDao = new CountryDaoImpl(this);
        }
        return countryDao;
      }
    }
  }

  // Returns the VenueSearchDao field, filled with a KeyFactDaoImpl. This is a different object
  // from the VenueDao that getProfileDao serves.
  @Override
  public VenueSearchDao getVenueDao() {
    if (venueSearchDao != null) {
      return venueSearchDao;
    } else {
      synchronized(this) {
        if(venueSearchDao == null) {
          venueSearchDao = new KeyFactDaoImpl(this);
        }
        return venueSearchDao;
      }
    }
  }

  // Returns the AppConfigFeatureDao, built as LanguageContentDaoImpl on the first call.
  @Override
  public AppConfigFeatureDao getVideoSessionDao() {
    if (appConfigFeatureDao != null) {
      return appConfigFeatureDao;
    } else {
      synchronized(this) {
        if(appConfigFeatureDao == null) {
          appConfigFeatureDao = new LanguageContentDaoImpl(this);
        }
        return appConfigFeatureDao;
      }
    }
  }

  // Returns the SportEntityDao, built as SportDaoImpl with this database passed to its
  // constructor.
  @Override
  public SportEntityDao getTimestampDao() {
    if (sportEntityDao != null) {
      return sportEntityDao;
    } else {
      synchronized(this) {
        if(sportEntityDao == null) {
          sportEntityDao = new SportDaoImpl(this);
        }
        return sportEntityDao;
      }
    }
  }

  // Returns the VenueDao, built as VenueDaoImpl. Its converter list is the VenueDao entry in
  // getRequiredTypeConverters.
  @Override
  public VenueDao getProfileDao() {
    if (venueDao != null) {
      return venueDao;
    } else {
      synchronized(this) {
        if(venueDao == null) {
          venueDao = new VenueDaoImpl(this);
        }
        return venueDao;
      }
    }
  }

  // Returns the WidgetConfigDao, built as WidgetConfigDaoImpl. Because the field is public, a
  // value assigned from outside is returned as it is, and no new instance is built.
  @Override
  public WidgetConfigDao getSettingsDao() {
    if (widgetConfigDao != null) {
      return widgetConfigDao;
    } else {
      synchronized(this) {
        if(widgetConfigDao == null) {
          widgetConfigDao = new WidgetConfigDaoImpl(this);
        }
        return widgetConfigDao;
      }
    }
  }
}
