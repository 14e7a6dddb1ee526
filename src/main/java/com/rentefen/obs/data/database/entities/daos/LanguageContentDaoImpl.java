package com.rentefen.obs.data.database.entities.daos;

import android.database.Cursor;

import androidx.room.n;
import androidx.room.s;
import androidx.room.t0;
import androidx.room.util.b;
import androidx.room.util.c;
import androidx.room.w0;
import androidx.sqlite.db.k;

import com.rentefen.obs.data.database.entities.appconfigurations.LanguageContentItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.d;
import kotlin.r;

/**
 * Writes and reads translated strings in the LanguageContentItemEntity table, filtered by locale.
 */
public final class LanguageContentDaoImpl implements AppConfigFeatureDao {
    public final t0 __db;
    public final s<LanguageContentItemEntity> __insertionAdapterOfLanguageContentItemEntity;

    public LanguageContentDaoImpl(t0 __db) {
        this.__db = __db;
        this.__insertionAdapterOfLanguageContentItemEntity = new s<LanguageContentItemEntity>(__db) {
            @Override
            public String d() {
                // A row that conflicts with an existing one on a unique or primary-key column is
                // replaced, so re-inserting the same entry updates its value. The table's schema
                // decides which columns conflict.
                return "INSERT OR REPLACE INTO `LanguageContentItemEntity` (`key`,`value`,`locale`) VALUES (?,?,?)";
            }

            @Override
            public void g(k statement, LanguageContentItemEntity value) {
                if (value.getKey() == null) {
                    statement.l0(1);
                } else {
                    statement.i(1, value.getKey());
                }
                if (value.getValue() == null) {
                    statement.l0(2);
                } else {
                    statement.i(2, value.getValue());
                }
                if (value.getLocale() == null) {
                    statement.l0(3);
                } else {
                    statement.i(3, value.getLocale());
                }
            }
        };
    }

    /**
     * Empty, because this DAO uses no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getByLocale(String locale, d<? super List<LanguageContentItemEntity>> $completion) {
        // Exact match with =, unlike the LIKE used for key facts, so no wildcard applies. If the
        // bound value is NULL, = is never true and the list is empty.
        final w0 _statement = w0.f("SELECT * FROM LanguageContentItemEntity WHERE locale = ?", 1);
        if (locale == null) {
            _statement.l0(1);
        } else {
            _statement.i(1, locale);
        }
        // No ORDER BY, so rows come back in no guaranteed order; lookups should go by key, not by
        // position.
        return n.a(LanguageContentDaoImpl.this.__db, false, c.a(), new Callable<List<LanguageContentItemEntity>>() {
            @Override
            public List<LanguageContentItemEntity> call() throws Exception {
                String _tmpKey;
                String _tmpValue;
                String _tmpLocale;
                Cursor _cursor = c.c(LanguageContentDaoImpl.this.__db, _statement, false, null);
                try {
                    // Columns are found by name, so these strings must match the INSERT column
                    // list.
                    int _cursorIndexOfKey = b.e(_cursor, "key");
                    int _cursorIndexOfValue = b.e(_cursor, "value");
                    int _cursorIndexOfLocale = b.e(_cursor, "locale");
                    // An unknown locale yields an empty list, not null.
                    List<LanguageContentItemEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        if (_cursor.isNull(_cursorIndexOfValue)) {
                            _tmpValue = null;
                        } else {
                            _tmpValue = _cursor.getString(_cursorIndexOfValue);
                        }
                        if (_cursor.isNull(_cursorIndexOfLocale)) {
                            _tmpLocale = null;
                        } else {
                            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        }
                        // Argument order must match the constructor: key, value, locale.
                        LanguageContentItemEntity _item = new LanguageContentItemEntity(_tmpKey, _tmpValue, _tmpLocale);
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
    public Object insert(final List<LanguageContentItemEntity> entities, d<? super r> $completion) {
        return n.b(this.__db, true, new Callable<r>() {
            @Override
            public r call() throws Exception {
                LanguageContentDaoImpl.this.__db.e();
                try {
                    // All entities are written within this one try; the finally block runs even if
                    // one of them throws.
                    LanguageContentDaoImpl.this.__insertionAdapterOfLanguageContentItemEntity.h(entities);
                    LanguageContentDaoImpl.this.__db.D();
                    return r.a;
                } finally {
                    LanguageContentDaoImpl.this.__db.j();
                }
            }
        }, $completion);
    }
}
