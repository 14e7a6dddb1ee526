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
import com.rentefen.obs.data.database.entities.ContactEntity;
import com.rentefen.obs.data.database.typeconverters.ImageAssetTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.d;
import kotlin.r;

/**
 * Stores and reads contacts in the ContactEntity table. The profile image is kept as JSON text in
 * one column, and venue ids are kept in a column named venues.
 */
public final class ContactDaoImpl implements ContactDao {
    public final t0 __db;
    public final z0 __deleteAdapterOfContactEntity;
    /**
     * One converter serves both directions, so whatever toJsonString writes must be readable by
     * fromJsonString in getAll.
     */
    public final ImageAssetTypeConverter __imageAssetTypeConverter = new ImageAssetTypeConverter();
    public final s<ContactEntity> __insertionAdapterOfContactEntity;

    public ContactDaoImpl(t0 __db) {
        this.__db = __db;
        this.__insertionAdapterOfContactEntity = new s<ContactEntity>(__db) {
            @Override
            public String d() {
                // On a conflict with an existing row, INSERT OR REPLACE deletes that row and
                // writes this one, so re-inserting a contact overwrites every column. Placeholder
                // positions 1 to 8 follow this column list, and the indices below must move with
                // it.
                return "INSERT OR REPLACE INTO `ContactEntity` (`id`,`profileImage`,`name`,`organisationName`,`phoneNumber`,`venues`,`jobTitle`,`email`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(k statement, ContactEntity value) {
                if (value.getContactId() == null) {
                    statement.l0(1);
                } else {
                    statement.i(1, value.getContactId());
                }
                // The converter's output, not the getter, decides which branch runs here.
                String _tmp = ContactDaoImpl.this.__imageAssetTypeConverter.toJsonString(value.getProfileImage());
                if (_tmp == null) {
                    statement.l0(2);
                } else {
                    statement.i(2, _tmp);
                }
                if (value.getName() == null) {
                    statement.l0(3);
                } else {
                    statement.i(3, value.getName());
                }
                if (value.getOrganisationName() == null) {
                    statement.l0(4);
                } else {
                    statement.i(4, value.getOrganisationName());
                }
                if (value.getPhoneNumber() == null) {
                    statement.l0(5);
                } else {
                    statement.i(5, value.getPhoneNumber());
                }
                // The venueIds field is written to the venues column; getAll reads that column
                // back into the same field.
                if (value.getVenueIds() == null) {
                    statement.l0(6);
                } else {
                    statement.i(6, value.getVenueIds());
                }
                if (value.getJobTitle() == null) {
                    statement.l0(7);
                } else {
                    statement.i(7, value.getJobTitle());
                }
                if (value.getEmail() == null) {
                    statement.l0(8);
                } else {
                    statement.i(8, value.getEmail());
                }
            }
        };
        this.__deleteAdapterOfContactEntity = new z0(__db) {
            @Override
            public String d() {
                // No WHERE clause: every contact row is removed.
                return "DELETE FROM ContactEntity";
            }
        };
    }

    @Override
    public Object deleteAll(d<? super r> $completion) {
        return n.b(this.__db, true, new Callable<r>() {
            @Override
            public r call() throws Exception {
                k _stmt = ContactDaoImpl.this.__deleteAdapterOfContactEntity.a();
                ContactDaoImpl.this.__db.e();
                try {
                    _stmt.I();
                    // Reached only when the delete did not throw; the finally block runs in both
                    // cases.
                    ContactDaoImpl.this.__db.D();
                    return r.a;
                } finally {
                    ContactDaoImpl.this.__db.j();
                    ContactDaoImpl.this.__deleteAdapterOfContactEntity.f(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(d<? super List<ContactEntity>> $completion) {
        // Rows come back sorted by name, and SQLite puts NULL names first in ascending order.
        final w0 _statement = w0.f("SELECT * FROM ContactEntity ORDER BY name ASC", 0);
        return n.a(ContactDaoImpl.this.__db, false, c.a(), new Callable<List<ContactEntity>>() {
            @Override
            public List<ContactEntity> call() throws Exception {
                String _tmpContactId;
                String _tmpName;
                String _tmpProfileImage;
                String _tmpVenueIds;
                String _tmpEmail;
                Cursor _cursor = c.c(ContactDaoImpl.this.__db, _statement, false, null);
                try {
                    // Columns are found by name, so these strings must match the column names in
                    // the INSERT, not the field names.
                    int _cursorIndexOfContactId = b.e(_cursor, "id");
                    int _cursorIndexOfProfileImage = b.e(_cursor, "profileImage");
                    int _cursorIndexOfName = b.e(_cursor, "name");
                    int _cursorIndexOfOrganisationName = b.e(_cursor, "organisationName");
                    int _cursorIndexOfPhoneNumber = b.e(_cursor, "phoneNumber");
                    int _cursorIndexOfVenueIds = b.e(_cursor, "venues");
                    int _cursorIndexOfJobTitle = b.e(_cursor, "jobTitle");
                    int _cursorIndexOfEmail = b.e(_cursor, "email");
                    // An empty table yields an empty list, never null.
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
                        // A NULL column reaches fromJsonString as null; the result is whatever the
                        // converter returns for that.
                        ImageAsset _tmpProfileImage2 = ContactDaoImpl.this.__imageAssetTypeConverter.fromJsonString(_tmpProfileImage);
                        String _tmpName2 = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpOrganisationName = _cursor.isNull(_cursorIndexOfOrganisationName) ? null : _cursor.getString(_cursorIndexOfOrganisationName);
                        String _tmpPhoneNumber = _cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber);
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
                        // Argument order must match the ContactEntity constructor: id,
                        // profileImage, name, organisationName, phoneNumber, venues, jobTitle,
                        // email.
                        ContactEntity _item = new ContactEntity(_tmpContactId, _tmpProfileImage2, _tmpName, _tmpOrganisationName, _tmpPhoneNumber, _tmpVenueIds, _tmpJobTitle, _tmpEmail);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs even if reading a row throws, so the cursor is closed on every path.
                    _cursor.close();
                    _statement.j();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final List<ContactEntity> entities, d<? super r> $completion) {
        return n.b(this.__db, true, new Callable<r>() {
            @Override
            public r call() throws Exception {
                ContactDaoImpl.this.__db.e();
                try {
                    // All entities are written within this one try; if any of them throws, the
                    // finally block still runs.
                    ContactDaoImpl.this.__insertionAdapterOfContactEntity.h(entities);
                    ContactDaoImpl.this.__db.D();
                    return r.a;
                } finally {
                    ContactDaoImpl.this.__db.j();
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
