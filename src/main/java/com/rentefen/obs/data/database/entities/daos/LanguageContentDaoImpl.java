/*
 * Stores and reads localized text entries, each a key, a value and a locale, in the
 * LanguageContentItemEntity table through Room. The constructor prepares an insert-or-replace
 * adapter. insertMultiLanguageContent writes a whole list in one transaction.
 * getMultiLanguageContentEntities returns the entries for a single locale. Both pass a Callable to
 * CoroutinesRoom.execute, which runs it and resumes the Continuation with the result.
 */
package com.rentefen.obs.data.database.entities.daos;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rentefen.obs.data.database.entities.appconfigurations.LanguageContentItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class LanguageContentDaoImpl implements AppConfigFeatureDao {
    /**
     * Both methods run against this database.
     */
    public final RoomDatabase __db;
    /**
     * Built in the constructor and used only by insertMultiLanguageContent.
     */
    public final EntityInsertionAdapter<LanguageContentItemEntity> __insertionAdapterOfLanguageContentItemEntity;

    public LanguageContentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLanguageContentItemEntity = new EntityInsertionAdapter<LanguageContentItemEntity>(__db) {
            @Override
            public String createQuery() {
                // An entry that clashes with an existing row on a key or unique constraint
                // replaces that row, so reloading content overwrites the old text instead of
                // failing.
                return "INSERT OR REPLACE INTO `LanguageContentItemEntity` (`key`,`value`,`locale`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LanguageContentItemEntity value) {
                // Placeholders follow the column list: 1 key, 2 value, 3 locale. Nulls are bound
                // explicitly so the reused statement does not carry over the previous entry's
                // value.
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
                if (value.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getValue());
                }
                if (value.getLocale() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getLocale());
                }
            }
        };
    }

    /**
     * Empty because all three columns are plain strings.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getMultiLanguageContentEntities(String locale, Continuation<? super List<LanguageContentItemEntity>> $completion) {
        // This is an exact match, unlike a LIKE query: a locale of en does not match en-GB. A null
        // locale binds NULL, and locale = NULL is never true, so it returns an empty list rather
        // than rows with a NULL locale.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LanguageContentItemEntity WHERE locale = ?", 1);
        if (locale == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, locale);
        }
        // This read runs outside a transaction. The cancellation signal lets a cancelled coroutine
        // abort the query.
        return CoroutinesRoom.execute(LanguageContentDaoImpl.this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<LanguageContentItemEntity>>() {
            @Override
            public List<LanguageContentItemEntity> call() throws Exception {
                String _tmpKey;
                String _tmpValue;
                String _tmpLocale;
                Cursor _cursor = DBUtil.query(LanguageContentDaoImpl.this.__db, _statement, false, null);
                try {
                    // Columns are looked up by name, and a column missing from the table throws
                    // instead of being read as null.
                    int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    // The list is presized from the row count. A locale with no rows yields an
                    // empty list.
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
                        // The arguments must follow the constructor order: key, value, locale.
                        LanguageContentItemEntity _item = new LanguageContentItemEntity(_tmpKey, _tmpValue, _tmpLocale);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // These run even if mapping throws, so the cursor closes and the pooled query
                    // returns to Room.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertMultiLanguageContent(final List<LanguageContentItemEntity> entities, Continuation<? super Unit> $completion) {
        // The value true runs the insert as a write transaction away from the caller's thread.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole list goes in one transaction. If any insert throws, endTransaction
                // rolls back every entry from this call, because success was never marked.
                LanguageContentDaoImpl.this.__db.beginTransaction();
                try {
                    LanguageContentDaoImpl.this.__insertionAdapterOfLanguageContentItemEntity.insert(entities);
                    LanguageContentDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LanguageContentDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }
}
