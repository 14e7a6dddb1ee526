/*
 * Saves, reads and clears rows of the CountryEntity table through Room, following the same pattern
 * as the contact DAO. The constructor prepares an insert-or-replace adapter and a shared delete
 * statement. Each suspend method hands a Callable to CoroutinesRoom.execute; the writes run in a
 * transaction that commits or rolls back as a whole. The read rebuilds each CountryEntity from the
 * cursor, decoding the thumbnail JSON with the shared converter and turning the integer isFeatured
 * column back into a boolean.
 */
package com.rentefen.obs.data.database.entities.daos;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rentefen.obs.core.model.general.ImageAsset;
import com.rentefen.obs.data.database.entities.countries.CountryEntity;
import com.rentefen.obs.data.database.typeconverters.ImageAssetTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class CountryDaoImpl implements CountryEntityDao {
    public final RoomDatabase __db;
    /**
     * Shared delete statement. It must be released after each use so deleteCountries can acquire
     * it again.
     */
    public final SharedSQLiteStatement __deleteAdapterOfCountryEntity;
    /**
     * Used in both directions, so the JSON that toJsonString writes for a thumbnail must be
     * readable by fromJsonString in getCountryEntities.
     */
    public final ImageAssetTypeConverter __imageAssetTypeConverter = new ImageAssetTypeConverter();
    public final EntityInsertionAdapter<CountryEntity> __insertionAdapterOfCountryEntity;

    public CountryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCountryEntity = new EntityInsertionAdapter<CountryEntity>(__db) {
            @Override
            public String createQuery() {
                // A country that clashes with an existing row on a key or unique constraint
                // replaces that row instead of aborting the insert.
                return "INSERT OR REPLACE INTO `CountryEntity` (`id`,`code`,`name`,`nameVariations`,`thumbnail`,`isFeatured`,`description`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CountryEntity value) {
                // Placeholders follow the column list in the query: 1 id, 2 code, 3 name, 4
                // nameVariations, 5 thumbnail, 6 isFeatured, 7 description. Null fields are bound
                // as NULL explicitly, because the reused statement would otherwise keep the
                // previous entity's value.
                if (value.getCountryId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCountryId());
                }
                if (value.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCode());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getNameVariations() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getNameVariations());
                }
                String _tmp = CountryDaoImpl.this.__imageAssetTypeConverter.toJsonString(value.getThumbnail());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                // Booleans are stored as integers: true becomes 1 and false becomes 0.
                // getCountryEntities maps any non-zero value back to true.
                statement.bindLong(6, value.isFeatured() ? 1L : 0L);
                if (value.getDescription() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDescription());
                }
            }
        };
        this.__deleteAdapterOfCountryEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM CountryEntity";
            }
        };
    }

    @Override
    public Object deleteCountries(Continuation<? super Unit> $completion) {
        // Runs as a write transaction. A failed delete is rolled back by endTransaction because
        // setTransactionSuccessful is never reached.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Released in finally after the transaction ends, so the shared statement is
                // returned even on failure.
                SupportSQLiteStatement _stmt = CountryDaoImpl.this.__deleteAdapterOfCountryEntity.acquire();
                CountryDaoImpl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    CountryDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CountryDaoImpl.this.__db.endTransaction();
                    CountryDaoImpl.this.__deleteAdapterOfCountryEntity.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getCountryEntities(Continuation<? super List<CountryEntity>> $completion) {
        // There is no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CountryEntity", 0);
        return CoroutinesRoom.execute(CountryDaoImpl.this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<CountryEntity>>() {
            @Override
            public List<CountryEntity> call() throws Exception {
                String _tmpCountryId;
                String _tmpCode;
                String _tmpName;
                String _tmpDescription;
                Cursor _cursor = DBUtil.query(CountryDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfNameVariations = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVariations");
                    int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    List<CountryEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Starts as true and is cleared only when isFeatured reads 0. For example,
                        // a stored 1 or 2 gives true and a stored 0 gives false.
                        boolean _tmpIsFeatured = true;
                        if (_cursor.isNull(_cursorIndexOfCountryId)) {
                            _tmpCountryId = null;
                        } else {
                            _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
                        }
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        String _tmpName2 = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpNameVariations = _cursor.isNull(_cursorIndexOfNameVariations) ? null : _cursor.getString(_cursorIndexOfNameVariations);
                        String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                        // The thumbnail is decoded per row; a NULL column passes null into
                        // fromJsonString.
                        ImageAsset _tmpThumbnail2 = CountryDaoImpl.this.__imageAssetTypeConverter.fromJsonString(_tmpThumbnail);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsFeatured);
                        if (_tmp == 0) {
                            // Both branches copy the same name; the branch only decides the
                            // featured flag.
                            _tmpName = _tmpName2;
                            _tmpIsFeatured = false;
                        } else {
                            _tmpName = _tmpName2;
                        }
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        // The arguments must follow CountryEntity's constructor order: id, code,
                        // name, name variations, thumbnail, featured flag, description.
                        CountryEntity _item = new CountryEntity(_tmpCountryId, _tmpCode, _tmpName, _tmpNameVariations, _tmpThumbnail2, _tmpIsFeatured, _tmpDescription);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // These run even if mapping throws, so the cursor is closed and the pooled
                    // query is returned.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertCountries(final List<CountryEntity> entities, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole list is inserted in one transaction, so a failure partway through
                // rolls back the entries already written.
                CountryDaoImpl.this.__db.beginTransaction();
                try {
                    CountryDaoImpl.this.__insertionAdapterOfCountryEntity.insert(entities);
                    CountryDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CountryDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Empty because the thumbnail converter is created here as a field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
