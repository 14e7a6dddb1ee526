package com.rentefen.obs.data.database.entities.daos;

import android.database.Cursor;

import androidx.room.n;
import androidx.room.s;
import androidx.room.t0;
import androidx.room.util.b;
import androidx.room.util.c;
import androidx.room.w0;
import androidx.room.z0;
import androidx.sqlite.db.k;

import com.rentefen.obs.core.model.general.ImageAsset;
import com.rentefen.obs.data.database.entities.countries.CountryEntity;
import com.rentefen.obs.data.database.typeconverters.ImageAssetTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.d;
import kotlin.r;

/**
 * Stores and reads countries in the CountryEntity table. The thumbnail is kept as JSON text and
 * isFeatured as the integer 1 or 0.
 */
public final class CountryDaoImpl implements CountryEntityDao {
    public final t0 __db;
    public final z0 __deleteAdapterOfCountryEntity;
    public final ImageAssetTypeConverter __imageAssetTypeConverter = new ImageAssetTypeConverter();
    public final s<CountryEntity> __insertionAdapterOfCountryEntity;

    public CountryDaoImpl(t0 __db) {
        this.__db = __db;
        this.__insertionAdapterOfCountryEntity = new s<CountryEntity>(__db) {
            @Override
            public String d() {
                // Conflicting rows are replaced, not rejected. Positions 1 to 7 follow this column
                // list, with thumbnail at position 5 and isFeatured at position 6.
                return "INSERT OR REPLACE INTO `CountryEntity` (`id`,`code`,`name`,`nameVariations`,`thumbnail`,`isFeatured`,`description`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void g(k statement, CountryEntity value) {
                if (value.getCountryId() == null) {
                    statement.l0(1);
                } else {
                    statement.i(1, value.getCountryId());
                }
                if (value.getCode() == null) {
                    statement.l0(2);
                } else {
                    statement.i(2, value.getCode());
                }
                if (value.getName() == null) {
                    statement.l0(3);
                } else {
                    statement.i(3, value.getName());
                }
                if (value.getNameVariations() == null) {
                    statement.l0(4);
                } else {
                    statement.i(4, value.getNameVariations());
                }
                // The converter's output decides which branch runs, so a thumbnail is stored as
                // NULL whenever toJsonString returns null.
                String _tmp = CountryDaoImpl.this.__imageAssetTypeConverter.toJsonString(value.getThumbnail());
                if (_tmp == null) {
                    statement.l0(5);
                } else {
                    statement.i(5, _tmp);
                }
                // Written as 1 for true and 0 for false, never as NULL, because the boolean getter
                // has no null case.
                statement.o(6, value.isFeatured() ? 1L : 0L);
                if (value.getDescription() == null) {
                    statement.l0(7);
                } else {
                    statement.i(7, value.getDescription());
                }
            }
        };
        this.__deleteAdapterOfCountryEntity = new z0(__db) {
            @Override
            public String d() {
                // No WHERE clause: every country row is removed.
                return "DELETE FROM CountryEntity";
            }
        };
    }

    @Override
    public Object deleteAll(d<? super r> $completion) {
        return n.b(this.__db, true, new Callable<r>() {
            @Override
            public r call() throws Exception {
                k _stmt = CountryDaoImpl.this.__deleteAdapterOfCountryEntity.a();
                CountryDaoImpl.this.__db.e();
                try {
                    _stmt.I();
                    // Reached only when the delete did not throw; the finally block runs either
                    // way.
                    CountryDaoImpl.this.__db.D();
                    return r.a;
                } finally {
                    CountryDaoImpl.this.__db.j();
                    CountryDaoImpl.this.__deleteAdapterOfCountryEntity.f(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(d<? super List<CountryEntity>> $completion) {
        // No ORDER BY, so SQL guarantees no row order; callers that need one must sort.
        final w0 _statement = w0.f("SELECT * FROM CountryEntity", 0);
        return n.a(CountryDaoImpl.this.__db, false, c.a(), new Callable<List<CountryEntity>>() {
            @Override
            public List<CountryEntity> call() throws Exception {
                String _tmpCountryId;
                String _tmpCode;
                String _tmpName;
                String _tmpDescription;
                Cursor _cursor = c.c(CountryDaoImpl.this.__db, _statement, false, null);
                try {
                    // Columns are found by name, so these strings must match the INSERT column
                    // list.
                    int _cursorIndexOfCountryId = b.e(_cursor, "id");
                    int _cursorIndexOfCode = b.e(_cursor, "code");
                    int _cursorIndexOfName = b.e(_cursor, "name");
                    int _cursorIndexOfNameVariations = b.e(_cursor, "nameVariations");
                    int _cursorIndexOfThumbnail = b.e(_cursor, "thumbnail");
                    int _cursorIndexOfIsFeatured = b.e(_cursor, "isFeatured");
                    int _cursorIndexOfDescription = b.e(_cursor, "description");
                    List<CountryEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Starts true and flips only when the stored value is exactly 0, so any
                        // other integer, such as 2 or -1, reads as featured.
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
                        // A NULL thumbnail column reaches fromJsonString as null.
                        ImageAsset _tmpThumbnail2 = CountryDaoImpl.this.__imageAssetTypeConverter.fromJsonString(_tmpThumbnail);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsFeatured);
                        if (_tmp == 0) {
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
                        // Argument order must match the CountryEntity constructor, with isFeatured
                        // sixth.
                        CountryEntity _item = new CountryEntity(_tmpCountryId, _tmpCode, _tmpName, _tmpNameVariations, _tmpThumbnail2, _tmpIsFeatured, _tmpDescription);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.j();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final List<CountryEntity> entities, d<? super r> $completion) {
        return n.b(this.__db, true, new Callable<r>() {
            @Override
            public r call() throws Exception {
                CountryDaoImpl.this.__db.e();
                try {
                    // All entities are written within this one try; the finally block runs even if
                    // one of them throws.
                    CountryDaoImpl.this.__insertionAdapterOfCountryEntity.h(entities);
                    CountryDaoImpl.this.__db.D();
                    return r.a;
                } finally {
                    CountryDaoImpl.this.__db.j();
                }
            }
        }, $completion);
    }

    /**
     * Empty, because the converter used here is constructed in this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
