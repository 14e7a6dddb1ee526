/*
 * Returns the KeyFactEntity rows whose relatedVenueId matches a given string, each mapped to a
 * KeyFactEntity. The constructor only stores the database. The query method binds the id into a
 * pooled statement and passes a Callable to CoroutinesRoom.execute, which runs it outside any
 * transaction and resumes the Continuation with the list.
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

import com.rentefen.obs.data.database.entities.venues.KeyFactEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Reads key facts for one venue; getKeyFactsForVenue is the only query method.
 */
public final class KeyFactDaoImpl implements VenueSearchDao {
    /**
     * The only state kept; getKeyFactsForVenue runs its query against it.
     */
    public final RoomDatabase __db;

    public KeyFactDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The insertion adapter is built but not kept; this DAO only reads.
        new EntityInsertionAdapter<KeyFactEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a row id of 0 into NULL, so an unset id is never written as the
                // literal 0.
                return "INSERT OR REPLACE INTO `KeyFactEntity` (`title`,`description`,`relatedVenueId`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, KeyFactEntity value) {
                if (value.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTitle());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDescription());
                }
                if (value.getRelatedVenueId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getRelatedVenueId());
                }
                // The id is bound as a number; the nullif in the SQL then decides whether a 0
                // reaches the table as NULL.
                statement.bindLong(4, value.getRowId());
            }
        };
    }

    /**
     * Empty because every column here is plain text or a number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getKeyFactsForVenue(String venueId, Continuation<? super List<KeyFactEntity>> $completion) {
        // This uses LIKE rather than =, so matching ignores ASCII case and any % or _ in venueId
        // acts as a wildcard. For example, an id of abc% would match every venue id starting with
        // abc.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM KeyFactEntity WHERE relatedVenueId LIKE ?", 1);
        // A null id binds NULL. relatedVenueId LIKE NULL is never true, so the result is an empty
        // list.
        if (venueId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, venueId);
        }
        // No transaction is used for this read. The cancellation signal lets a cancelled coroutine
        // stop the running query.
        return CoroutinesRoom.execute(KeyFactDaoImpl.this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<KeyFactEntity>>() {
            @Override
            public List<KeyFactEntity> call() throws Exception {
                String _tmpTitle;
                String _tmpDescription;
                String _tmpRelatedVenueId;
                Cursor _cursor = DBUtil.query(KeyFactDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfRelatedVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedVenueId");
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    List<KeyFactEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        if (_cursor.isNull(_cursorIndexOfRelatedVenueId)) {
                            _tmpRelatedVenueId = null;
                        } else {
                            _tmpRelatedVenueId = _cursor.getString(_cursorIndexOfRelatedVenueId);
                        }
                        // The id is read as a primitive int and passed last, matching
                        // KeyFactEntity's constructor order: title, description, venue id, row id.
                        int _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        KeyFactEntity _item = new KeyFactEntity(_tmpTitle, _tmpDescription, _tmpRelatedVenueId, _tmpRowId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // These run even when mapping throws, so the cursor is closed and the pooled
                    // query is released.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
