/*
 * Saves, reads and clears rows of the ContactEntity table through Room. The constructor prepares
 * an insert-or-replace adapter and a shared delete statement. Each of the three suspend methods
 * wraps its work in a Callable and passes it to CoroutinesRoom.execute, which runs it and resumes
 * the Continuation with the result. Inserts and the delete run inside a database transaction, so a
 * batch is stored or rolled back as a whole. The read maps each cursor row back into a
 * ContactEntity, sorted by name, and decodes the stored profile image with the same converter used
 * on insert.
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
import com.rentefen.obs.data.database.entities.ContactEntity;
import com.rentefen.obs.data.database.typeconverters.ImageAssetTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ContactDaoImpl implements ContactDao {
    /**
     * Every statement and query below runs against this database, and both adapters are bound to
     * it in the constructor.
     */
    public final RoomDatabase __db;
    /**
     * Compiled once and reused. Each deleteContacts call acquires it and must release it so the
     * next call can use it again.
     */
    public final SharedSQLiteStatement __deleteAdapterOfContactEntity;
    /**
     * One converter serves both directions, so whatever toJsonString writes must be readable by
     * fromJsonString in getContactEntities.
     */
    public final ImageAssetTypeConverter __imageAssetTypeConverter = new ImageAssetTypeConverter();
    /**
     * Built once in the constructor; insertContacts is its only user here.
     */
    public final EntityInsertionAdapter<ContactEntity> __insertionAdapterOfContactEntity;

    public ContactDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing one on a key or unique
                // constraint replaces that row instead of failing the batch. Reinserting a
                // refreshed contact list therefore overwrites the matching contacts.
                return "INSERT OR REPLACE INTO `ContactEntity` (`id`,`profileImage`,`name`,`organisationName`,`phoneNumber`,`venues`,`jobTitle`,`email`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ContactEntity value) {
                // Placeholders are 1-based and follow the column list in the query: 1 id, 2
                // profileImage, 3 name and on up to 8 email. A null field is bound as SQL NULL
                // rather than skipped, because the adapter reuses one statement for every entity
                // and an unbound slot would keep the previous entity's value.
                if (value.getContactId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getContactId());
                }
                // The image object is stored as a JSON string. Whether column 2 is NULL depends on
                // what the converter returns, not on the object itself.
                String _tmp = ContactDaoImpl.this.__imageAssetTypeConverter.toJsonString(value.getProfileImage());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getOrganisationName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getOrganisationName());
                }
                if (value.getPhoneNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPhoneNumber());
                }
                // The venueIds field is written to the venues column; getContactEntities reads that column
                // back into the same field.
                if (value.getVenueIds() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getVenueIds());
                }
                if (value.getJobTitle() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getJobTitle());
                }
                if (value.getEmail() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getEmail());
                }
            }
        };
        this.__deleteAdapterOfContactEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ContactEntity";
            }
        };
    }

    @Override
    public Object deleteContacts(Continuation<? super Unit> $completion) {
        // The value true asks Room to run the callable as a write transaction away from the
        // caller's thread. The suspend call completes when the Continuation is resumed.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins and released in the
                // finally block after endTransaction, so it is handed back even when the delete
                // throws.
                SupportSQLiteStatement _stmt = ContactDaoImpl.this.__deleteAdapterOfContactEntity.acquire();
                ContactDaoImpl.this.__db.beginTransaction();
                try {
                    // There is no WHERE clause, so this removes every contact row; the
                    // affected-row count is discarded.
                    _stmt.executeUpdateDelete();
                    // This only marks success. endTransaction commits if this line ran and rolls
                    // back otherwise, so an exception in the delete leaves the table unchanged.
                    ContactDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ContactDaoImpl.this.__db.endTransaction();
                    ContactDaoImpl.this.__deleteAdapterOfContactEntity.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getContactEntities(Continuation<? super List<ContactEntity>> $completion) {
        // A pooled query with no arguments. ORDER BY name ASC sorts the contacts by name, and
        // SQLite places rows with a NULL name first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ContactEntity ORDER BY name ASC", 0);
        // The value false means no transaction, since the query only reads. The cancellation
        // signal lets a cancelled coroutine abort a query that is still running.
        return CoroutinesRoom.execute(ContactDaoImpl.this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<ContactEntity>>() {
            @Override
            public List<ContactEntity> call() throws Exception {
                String _tmpContactId;
                String _tmpName;
                String _tmpProfileImage;
                String _tmpVenueIds;
                String _tmpEmail;
                Cursor _cursor = DBUtil.query(ContactDaoImpl.this.__db, _statement, false, null);
                try {
                    // Columns are found by name rather than position, so SELECT * works whatever
                    // the column order. A missing column throws here instead of producing misread
                    // fields.
                    int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfOrganisationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationName");
                    int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    int _cursorIndexOfVenueIds = CursorUtil.getColumnIndexOrThrow(_cursor, "venues");
                    int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
                    int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    // The list is presized from the row count. An empty table gives an empty list,
                    // not null.
                    List<ContactEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        if (_cursor.isNull(_cursorIndexOfContactId)) {
                            _tmpContactId = null;
                        } else {
                            _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                        }
                        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
                            _tmpProfileImage = null;
                        } else {
                            _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
                        }
                        // Each row is decoded with the converter that encoded it on insert. When
                        // the column is NULL, null is passed to fromJsonString.
                        ImageAsset _tmpProfileImage2 = ContactDaoImpl.this.__imageAssetTypeConverter.fromJsonString(_tmpProfileImage);
                        String _tmpName2 = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpOrganisationName = _cursor.isNull(_cursorIndexOfOrganisationName) ? null : _cursor.getString(_cursorIndexOfOrganisationName);
                        String _tmpPhoneNumber = _cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber);
                        // Both branches copy the same name. Only the venue id string differs, and
                        // it is null when the venues column is NULL.
                        if (_cursor.isNull(_cursorIndexOfVenueIds)) {
                            _tmpName = _tmpName2;
                            _tmpVenueIds = null;
                        } else {
                            _tmpName = _tmpName2;
                            _tmpVenueIds = _cursor.getString(_cursorIndexOfVenueIds);
                        }
                        String _tmpJobTitle = _cursor.isNull(_cursorIndexOfJobTitle) ? null : _cursor.getString(_cursorIndexOfJobTitle);
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        // The arguments must follow ContactEntity's constructor order: id, profile
                        // image, name, organisation, phone, venue ids, job title, email.
                        ContactEntity _item = new ContactEntity(_tmpContactId, _tmpProfileImage2, _tmpName, _tmpOrganisationName, _tmpPhoneNumber, _tmpVenueIds, _tmpJobTitle, _tmpEmail);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // These run even if mapping a row throws, so the cursor is closed and the
                    // pooled query goes back to Room for reuse.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertContacts(final List<ContactEntity> entities, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All entities share one transaction. If any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back the whole
                // batch; for example, a failure at item 30 of 50 leaves none of the 50 stored.
                ContactDaoImpl.this.__db.beginTransaction();
                try {
                    ContactDaoImpl.this.__insertionAdapterOfContactEntity.insert(entities);
                    ContactDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ContactDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Empty because the only converter is built here as a field rather than supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
