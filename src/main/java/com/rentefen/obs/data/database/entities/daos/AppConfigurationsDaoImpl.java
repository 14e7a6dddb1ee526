/*
 * Persists and reads the app's configuration data in four SQLite tables through Room: a
 * configuration row with an embedded locale and time zone, the Olympic dates, the available
 * locales, and typed aggregates. Each insert method hands its entity or list to an INSERT OR
 * REPLACE adapter inside a write transaction, and each delete method clears one whole table
 * through a reusable shared statement. Each get method runs a SELECT on a query context, walks the
 * cursor and rebuilds entities column by column. The converter fields are used on both paths:
 * dates become epoch longs, time zones become id strings, and the ad-config map becomes JSON text
 * and back. The class imposes no order between deletes and inserts, so replacing a table's
 * contents means calling both.
 */
package com.rentefen.obs.data.database.entities.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rentefen.obs.core.model.schedule.OlympicTimeZone;
import com.rentefen.obs.core.model.settings.AppSettingsLocale;
import com.rentefen.obs.core.model.settings.VideoAdConfig;
import com.rentefen.obs.core.model.video.VideoType;
import com.rentefen.obs.data.database.entities.appconfigurations.AggregateEntity;
import com.rentefen.obs.data.database.entities.appconfigurations.AppConfigurationsEntity;
import com.rentefen.obs.data.database.entities.appconfigurations.AvailableLocalesEntity;
import com.rentefen.obs.data.database.entities.appconfigurations.OlympicDateEntity;
import com.rentefen.obs.data.database.typeconverters.DateTypeConverter;
import com.rentefen.obs.data.database.typeconverters.TimeZoneConverter;
import com.rentefen.obs.data.database.typeconverters.VideoAdConfigTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method returns its result through the coroutine continuation, so callers suspend while the
 * database work runs off their thread.
 */
public final class AppConfigurationsDaoImpl implements AppConfigurationDao {
    /**
     * Converters are kept as instance fields so the bind code and the cursor-reading code use the
     * same instances; changing a stored format here changes both the write and the read side.
     */
    public final VideoAdConfigTypeConverter videoAdConfigTypeConverter = new VideoAdConfigTypeConverter();
    public final TimeZoneConverter timeZoneTypeConverter = new TimeZoneConverter();
    /**
     * Assigned in the constructor rather than at declaration, but it is set before any adapter
     * that uses it is built, so every bind sees a non-null converter.
     */
    public final DateTypeConverter dateTypeConverter;
    /**
     * The database every adapter, statement and query in this class runs against; transactions are
     * begun and ended on it directly.
     */
    public final RoomDatabase database;
    /**
     * One insertion adapter per table, each pairing an INSERT OR REPLACE statement with a bind
     * method whose parameter positions follow that statement's column list.
     */
    public final EntityInsertionAdapter<AppConfigurationsEntity> appConfigurationsInsertionAdapter;
    public final EntityInsertionAdapter<OlympicDateEntity> olympicDateInsertionAdapter;
    public final EntityInsertionAdapter<AvailableLocalesEntity> availableLocalesInsertionAdapter;
    public final EntityInsertionAdapter<AggregateEntity> aggregateInsertionAdapter;
    /**
     * One delete statement per table; each empties its table completely, because none of them has
     * a WHERE clause.
     */
    public final SharedSQLiteStatement deleteAppConfigurationsQuery;
    public final SharedSQLiteStatement deleteOlympicDatesQuery;
    public final SharedSQLiteStatement deleteAvailableLocalesQuery;
    public final SharedSQLiteStatement deleteAggregatesQuery;

    /**
     * Reports that no converter has to be supplied from outside, since every converter this class
     * uses is constructed by the class itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Builds all four insertion adapters and all four delete statements against the given
     * database; the database and converter fields are assigned first because the anonymous classes
     * read them through the enclosing instance.
     */
    public AppConfigurationsDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.dateTypeConverter = new DateTypeConverter();
        this.appConfigurationsInsertionAdapter = new EntityInsertionAdapter<AppConfigurationsEntity>(__db) {
            @Override
            public String createQuery() {
                // Column order fixes the bind indices 1 to 10; locale and displayName hold the
                // embedded AppSettingsLocale, timezone and name hold the embedded OlympicTimeZone.
                // With OR REPLACE, a row whose key collides with an existing one replaces it
                // rather than failing.
                return "INSERT OR REPLACE INTO `AppConfigurationsEntity` (`dayStartOffsetMs`,`videoAdConfigs`,`videoAnalyticsAccountId`,`phaseBasedSportsCodes`,`featuredCountryCode`,`id`,`locale`,`displayName`,`timezone`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppConfigurationsEntity value) {
                // Nullable Long: a null offset is written as SQL NULL, and otherwise the value is
                // unboxed into bindLong.
                if (value.getDayStartOffsetMs() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getDayStartOffsetMs());
                }
                // The ad-config map is turned into JSON text before binding; a null map skips the
                // converter entirely, so the column ends up NULL.
                String _tmp = value.getVideoAdConfigs() == null ? null : AppConfigurationsDaoImpl.this.videoAdConfigTypeConverter.toJsonString(value.getVideoAdConfigs());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (value.getVideoAnalyticsAccountId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getVideoAnalyticsAccountId());
                }
                if (value.getPhaseBasedSportsCodes() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPhaseBasedSportsCodes());
                }
                if (value.getFeaturedCountryCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFeaturedCountryCode());
                }
                if (value.getId() == null) {
                    statement.bindNull(6);
                } else {
                    // The id is an Integer, widened to long for binding; a null id is bound as
                    // NULL.
                    statement.bindLong(6, value.getId().intValue());
                }
                // A null embedded locale writes NULL into both of its columns. On reading, a
                // locale is rebuilt only if at least one of the two columns is non-NULL, so a
                // locale whose code and display name are both null also comes back as a null
                // object.
                AppSettingsLocale _tmpLocale = value.getDefaultLocale();
                if (_tmpLocale != null) {
                    if (_tmpLocale.getLocale() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmpLocale.getLocale());
                    }
                    if (_tmpLocale.getDisplayName() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, _tmpLocale.getDisplayName());
                    }
                } else {
                    statement.bindNull(7);
                    statement.bindNull(8);
                }
                // The time zone is split into its TimeZone, stored as the id string the converter
                // returns, and its name, stored as plain text; a null OlympicTimeZone writes NULL
                // into both columns, and the read path treats that pair the same way.
                OlympicTimeZone _tmpTimeZone = value.getTimeZone();
                if (_tmpTimeZone != null) {
                    // Reuses the string temporary from the ad-config step; by this point the value
                    // it held before has already been bound to parameter 2.
                    _tmp = AppConfigurationsDaoImpl.this.timeZoneTypeConverter.timeZoneToId(_tmpTimeZone.getTimezone());
                    if (_tmp == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, _tmp);
                    }
                    if (_tmpTimeZone.getName() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmpTimeZone.getName());
                    }
                } else {
                    statement.bindNull(9);
                    statement.bindNull(10);
                }
            }
        };
        // Adapter for the Olympic date rows; its three Date fields are all stored as long
        // timestamps through the date converter.
        this.olympicDateInsertionAdapter = new EntityInsertionAdapter<OlympicDateEntity>(__db) {
            @Override
            public String createQuery() {
                // Five columns bound in the listed order: day, date, dateString, startDate,
                // endDate.
                return "INSERT OR REPLACE INTO `OlympicDateEntity` (`day`,`date`,`dateString`,`startDate`,`endDate`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OlympicDateEntity value) {
                // Day is a primitive int, so it is always bound as a number and never NULL; the
                // read path reads it without a null check to match.
                statement.bindLong(1, value.getDay());
                // The converter is called even when the Date is null, and whatever null it returns
                // is bound as NULL; a non-null timestamp is unboxed into bindLong.
                Long _tmp = AppConfigurationsDaoImpl.this.dateTypeConverter.toTimestamp(value.getDate());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp.longValue());
                }
                if (value.getDateString() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDateString());
                }
                _tmp = AppConfigurationsDaoImpl.this.dateTypeConverter.toTimestamp(value.getStartDate());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp.longValue());
                }
                _tmp = AppConfigurationsDaoImpl.this.dateTypeConverter.toTimestamp(value.getEndDate());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp.longValue());
                }
            }
        };
        // Adapter for the available-locale rows: two text columns, each written as NULL when the
        // matching getter returns null.
        this.availableLocalesInsertionAdapter = new EntityInsertionAdapter<AvailableLocalesEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AvailableLocalesEntity` (`locale`,`displayName`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AvailableLocalesEntity value) {
                if (value.getLocale() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getLocale());
                }
                if (value.getDisplayName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDisplayName());
                }
            }
        };
        // Adapter for aggregate rows: a key, three dates stored as timestamps, three nullable
        // counts and a type string.
        this.aggregateInsertionAdapter = new EntityInsertionAdapter<AggregateEntity>(__db) {
            @Override
            public String createQuery() {
                // The type column bound at index 8 is the one getAggregatesByType filters on.
                return "INSERT OR REPLACE INTO `AggregateEntity` (`key`,`keyAsDate`,`endDate`,`startDate`,`eventCount`,`medalCount`,`organisationCount`,`type`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AggregateEntity value) {
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
                // The same timestamp pattern as for Olympic dates, applied to keyAsDate, endDate
                // and startDate in turn while reusing one Long temporary.
                Long _tmp = AppConfigurationsDaoImpl.this.dateTypeConverter.toTimestamp(value.getKeyAsDate());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp.longValue());
                }
                _tmp = AppConfigurationsDaoImpl.this.dateTypeConverter.toTimestamp(value.getEndDate());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp.longValue());
                }
                _tmp = AppConfigurationsDaoImpl.this.dateTypeConverter.toTimestamp(value.getStartDate());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp.longValue());
                }
                // Counts are nullable Integers: null binds NULL, so a missing count stays distinct
                // from a stored 0 when the row is read back.
                if (value.getEventCount() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getEventCount().intValue());
                }
                if (value.getMedalCount() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getMedalCount().intValue());
                }
                if (value.getOrganisationCount() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getOrganisationCount().intValue());
                }
                if (value.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getType());
                }
            }
        };
        // Shared delete statements: one compiled statement can be reused across calls, which is
        // why each delete method acquires and releases it rather than building new SQL.
        this.deleteAppConfigurationsQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AppConfigurationsEntity";
            }
        };
        this.deleteOlympicDatesQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM OlympicDateEntity";
            }
        };
        this.deleteAvailableLocalesQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AvailableLocalesEntity";
            }
        };
        this.deleteAggregatesQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AggregateEntity";
            }
        };
    }

    /**
     * Writes or replaces the single configuration entity. Passing true runs the callable in Room's
     * transaction context, and the explicit begin, mark-successful and end sequence means a
     * failing insert leaves the table unchanged.
     */
    @Override
    public Object insertAppConfigurations(AppConfigurationsEntity appConfigurationsEntity, Continuation<? super Unit> $completion) {
        final AppConfigurationsEntity appConfigurationsEntity2 = appConfigurationsEntity;
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AppConfigurationsDaoImpl.this.database.beginTransaction();
                try {
                    AppConfigurationsDaoImpl.this.appConfigurationsInsertionAdapter.insert(appConfigurationsEntity2);
                    // Marking success before endTransaction is what commits; if insert throws,
                    // this line is skipped and endTransaction in the finally block rolls the work
                    // back.
                    AppConfigurationsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AppConfigurationsDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Inserts every locale in the list within one transaction, so either all rows are written or
     * none are; an empty list commits without writing anything. Duplicate keys replace earlier
     * rows because of OR REPLACE.
     */
    @Override
    public Object insertAvailableLocales(List<AvailableLocalesEntity> items, Continuation<? super Unit> $completion) {
        final List<AvailableLocalesEntity> list = items;
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AppConfigurationsDaoImpl.this.database.beginTransaction();
                try {
                    AppConfigurationsDaoImpl.this.availableLocalesInsertionAdapter.insert(list);
                    AppConfigurationsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AppConfigurationsDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Same all-or-nothing batch insert for Olympic date rows; a later item in the list that
     * collides on the table's key replaces the earlier one.
     */
    @Override
    public Object insertOlympicDates(List<OlympicDateEntity> items, Continuation<? super Unit> $completion) {
        final List<OlympicDateEntity> list = items;
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AppConfigurationsDaoImpl.this.database.beginTransaction();
                try {
                    AppConfigurationsDaoImpl.this.olympicDateInsertionAdapter.insert(list);
                    AppConfigurationsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AppConfigurationsDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Batch insert for aggregate rows of any type; the type stored in each entity decides which
     * getAggregatesByType call will later return it.
     */
    @Override
    public Object insertOlympicDateAggregates(List<AggregateEntity> items, Continuation<? super Unit> $completion) {
        final List<AggregateEntity> list = items;
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AppConfigurationsDaoImpl.this.database.beginTransaction();
                try {
                    AppConfigurationsDaoImpl.this.aggregateInsertionAdapter.insert(list);
                    AppConfigurationsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AppConfigurationsDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Empties the aggregate table for every type at once. The shared statement is acquired before
     * the transaction begins and released in the finally block after it ends, so it goes back for
     * reuse even if the delete throws.
     */
    @Override
    public Object deleteOlympicDateAggregates(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = AppConfigurationsDaoImpl.this.deleteAggregatesQuery.acquire();
                AppConfigurationsDaoImpl.this.database.beginTransaction();
                try {
                    // The count of deleted rows is discarded; deleting from an empty table still
                    // succeeds and commits.
                    _stmt.executeUpdateDelete();
                    AppConfigurationsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AppConfigurationsDaoImpl.this.database.endTransaction();
                    AppConfigurationsDaoImpl.this.deleteAggregatesQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Clears the configuration table with the same acquire, transaction, release pattern; the
     * embedded locale and time zone go with the row, because they are columns of that table.
     */
    @Override
    public Object deleteAppConfigurations(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = AppConfigurationsDaoImpl.this.deleteAppConfigurationsQuery.acquire();
                AppConfigurationsDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    AppConfigurationsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AppConfigurationsDaoImpl.this.database.endTransaction();
                    AppConfigurationsDaoImpl.this.deleteAppConfigurationsQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Clears every Olympic date row; any aggregates stored separately are left untouched.
     */
    @Override
    public Object deleteOlympicDates(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = AppConfigurationsDaoImpl.this.deleteOlympicDatesQuery.acquire();
                AppConfigurationsDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    AppConfigurationsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AppConfigurationsDaoImpl.this.database.endTransaction();
                    AppConfigurationsDaoImpl.this.deleteOlympicDatesQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Clears every available-locale row, leaving the configuration row's own locale columns
     * untouched.
     */
    @Override
    public Object deleteAvailableLocales(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = AppConfigurationsDaoImpl.this.deleteAvailableLocalesQuery.acquire();
                AppConfigurationsDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    AppConfigurationsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AppConfigurationsDaoImpl.this.database.endTransaction();
                    AppConfigurationsDaoImpl.this.deleteAvailableLocalesQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Reads every configuration row. The query object is taken from Room's pool outside the
     * callable and released inside it; false means a plain read outside any transaction, and the
     * cancellation signal lets the running query be cancelled along with the coroutine.
     */
    @Override
    public Object getAppConfigurationEntities(Continuation<? super List<AppConfigurationsEntity>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppConfigurationsEntity", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<AppConfigurationsEntity>>() {
            @Override
            public List<AppConfigurationsEntity> call() throws Exception {
                // The cursor is read directly with no copy step, so it has to be closed in the
                // finally block below.
                Cursor _cursor = DBUtil.query(AppConfigurationsDaoImpl.this.database, _statement, false, null);
                try {
                    // Column indices are looked up once by name before the loop; a missing column
                    // throws immediately instead of producing wrongly mapped entities.
                    int _cursorIndexOfDayStartOffsetMs = CursorUtil.getColumnIndexOrThrow(_cursor, "dayStartOffsetMs");
                    int _cursorIndexOfVideoAdConfigs = CursorUtil.getColumnIndexOrThrow(_cursor, "videoAdConfigs");
                    int _cursorIndexOfVideoAnalyticsAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoAnalyticsAccountId");
                    int _cursorIndexOfPhaseBasedSportsCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "phaseBasedSportsCodes");
                    int _cursorIndexOfFeaturedCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredCountryCode");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    // The list is presized to the cursor's row count; a table with no rows yields
                    // an empty list, not null.
                    List<AppConfigurationsEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each nullable column is checked with isNull first, because getLong on a
                        // NULL column would return 0 and make "no offset" look the same as a zero
                        // offset.
                        Long _tmpDayStartOffsetMs = _cursor.isNull(_cursorIndexOfDayStartOffsetMs) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDayStartOffsetMs));
                        String _tmp = _cursor.isNull(_cursorIndexOfVideoAdConfigs) ? null : _cursor.getString(_cursorIndexOfVideoAdConfigs);
                        // A NULL column stays a null map; the converter only sees stored text.
                        Map<VideoType, VideoAdConfig> _tmpVideoAdConfigs = _tmp == null ? null : AppConfigurationsDaoImpl.this.videoAdConfigTypeConverter.fromJsonString(_tmp);
                        String _tmpVideoAnalyticsAccountId = _cursor.isNull(_cursorIndexOfVideoAnalyticsAccountId) ? null : _cursor.getString(_cursorIndexOfVideoAnalyticsAccountId);
                        String _tmpPhaseBasedSportsCodes = _cursor.isNull(_cursorIndexOfPhaseBasedSportsCodes) ? null : _cursor.getString(_cursorIndexOfPhaseBasedSportsCodes);
                        String _tmpFeaturedCountryCode = _cursor.isNull(_cursorIndexOfFeaturedCountryCode) ? null : _cursor.getString(_cursorIndexOfFeaturedCountryCode);
                        // The id is read back as an Integer, matching the intValue used when it
                        // was bound.
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        // Embedded objects are only created when at least one of their columns holds a value
                        AppSettingsLocale _tmpLocale;
                        if (!_cursor.isNull(_cursorIndexOfLocale) || !_cursor.isNull(_cursorIndexOfDisplayName)) {
                            String _tmpLocaleCode = _cursor.isNull(_cursorIndexOfLocale) ? null : _cursor.getString(_cursorIndexOfLocale);
                            String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                            _tmpLocale = new AppSettingsLocale(_tmpLocaleCode, _tmpDisplayName);
                        } else {
                            _tmpLocale = null;
                        }
                        OlympicTimeZone _tmpTimeZone;
                        // Mirrors the locale check in the opposite form: the time zone is null
                        // only when both of its columns are NULL. A row holding just a name still
                        // produces an OlympicTimeZone.
                        if (_cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfName)) {
                            _tmpTimeZone = null;
                        } else {
                            String _tmpTimezoneId = _cursor.isNull(_cursorIndexOfTimezone) ? null : _cursor.getString(_cursorIndexOfTimezone);
                            // timeZoneFromId can receive null here when only the name column holds a
                            // value.
                            TimeZone _tmpTimezone = AppConfigurationsDaoImpl.this.timeZoneTypeConverter.timeZoneFromId(_tmpTimezoneId);
                            String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                            _tmpTimeZone = new OlympicTimeZone(_tmpTimezone, _tmpName);
                        }
                        // The constructor takes the embedded locale and time zone first and the id
                        // last, in a different order from the table's columns, so any change to
                        // the entity's constructor has to be matched here.
                        _result.add(new AppConfigurationsEntity(_tmpLocale, _tmpTimeZone, _tmpDayStartOffsetMs, _tmpVideoAdConfigs, _tmpVideoAnalyticsAccountId, _tmpPhaseBasedSportsCodes, _tmpFeaturedCountryCode, _tmpId));
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query run whether the mapping
                    // succeeds or throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getOlympicDateEntities(Continuation<? super List<OlympicDateEntity>> $completion) {
        // Reads every Olympic date row with the same pooled-query, cancellable, non-transactional
        // pattern as the configuration read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OlympicDateEntity", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<OlympicDateEntity>>() {
            @Override
            public List<OlympicDateEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(AppConfigurationsDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "dateString");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    List<OlympicDateEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                        Long _tmp = _cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDate));
                        // The Long is null when the column is NULL and is passed to the converter
                        // either way, so the converter decides what a missing date becomes.
                        Date _tmpDate = AppConfigurationsDaoImpl.this.dateTypeConverter.toDate(_tmp);
                        String _tmpDateString = _cursor.isNull(_cursorIndexOfDateString) ? null : _cursor.getString(_cursorIndexOfDateString);
                        _tmp = _cursor.isNull(_cursorIndexOfStartDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartDate));
                        Date _tmpStartDate = AppConfigurationsDaoImpl.this.dateTypeConverter.toDate(_tmp);
                        _tmp = _cursor.isNull(_cursorIndexOfEndDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEndDate));
                        Date _tmpEndDate = AppConfigurationsDaoImpl.this.dateTypeConverter.toDate(_tmp);
                        // The constructor arguments follow the column order exactly: day, date,
                        // dateString, startDate, endDate.
                        _result.add(new OlympicDateEntity(_tmpDay, _tmpDate, _tmpDateString, _tmpStartDate, _tmpEndDate));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAvailableLocaleEntities(Continuation<? super List<AvailableLocalesEntity>> $completion) {
        // Reads every available-locale row; each entity is built inline, with null kept for NULL
        // columns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AvailableLocalesEntity", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<AvailableLocalesEntity>>() {
            @Override
            public List<AvailableLocalesEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(AppConfigurationsDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    List<AvailableLocalesEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new AvailableLocalesEntity(_cursor.isNull(_cursorIndexOfLocale) ? null : _cursor.getString(_cursorIndexOfLocale), _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAggregatesByType(String type, Continuation<? super List<AggregateEntity>> $completion) {
        // Returns the aggregates whose type equals the argument. Because SQL equality with NULL is
        // never true, passing a null type binds NULL and returns an empty list, not the rows with
        // a NULL type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AggregateEntity where type = ? ", 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        // The type is bound before the callable runs, so the pooled query already holds its
        // argument when it executes on the query context.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<AggregateEntity>>() {
            @Override
            public List<AggregateEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(AppConfigurationsDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfKeyAsDate = CursorUtil.getColumnIndexOrThrow(_cursor, "keyAsDate");
                    int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    int _cursorIndexOfEventCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCount");
                    int _cursorIndexOfMedalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "medalCount");
                    int _cursorIndexOfOrganisationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationCount");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    List<AggregateEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                        // Each timestamp column is read into one reused Long temporary and turned
                        // into a Date by the converter before the next column overwrites it.
                        Long _tmp = _cursor.isNull(_cursorIndexOfKeyAsDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfKeyAsDate));
                        Date _tmpKeyAsDate = AppConfigurationsDaoImpl.this.dateTypeConverter.toDate(_tmp);
                        _tmp = _cursor.isNull(_cursorIndexOfEndDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEndDate));
                        Date _tmpEndDate = AppConfigurationsDaoImpl.this.dateTypeConverter.toDate(_tmp);
                        _tmp = _cursor.isNull(_cursorIndexOfStartDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartDate));
                        Date _tmpStartDate = AppConfigurationsDaoImpl.this.dateTypeConverter.toDate(_tmp);
                        // Counts come back as null for NULL columns and as boxed ints otherwise,
                        // preserving the difference between "no count" and 0.
                        Integer _tmpEventCount = _cursor.isNull(_cursorIndexOfEventCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEventCount));
                        Integer _tmpMedalCount = _cursor.isNull(_cursorIndexOfMedalCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMedalCount));
                        Integer _tmpOrganisationCount = _cursor.isNull(_cursorIndexOfOrganisationCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfOrganisationCount));
                        String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        // The argument order matches the table's column order and the insertion
                        // adapter's bind order, from key through type.
                        _result.add(new AggregateEntity(_tmpKey, _tmpKeyAsDate, _tmpEndDate, _tmpStartDate, _tmpEventCount, _tmpMedalCount, _tmpOrganisationCount, _tmpType));
                    }
                    return _result;
                } finally {
                    // Closing the cursor and returning the query to the pool happen on both the
                    // success and failure paths.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
