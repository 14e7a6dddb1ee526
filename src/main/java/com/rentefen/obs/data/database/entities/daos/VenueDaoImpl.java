/*
 * Keeps venue rows in the VenueEntity table through Room for Kotlin coroutine callers: insert a
 * list, read all rows, or clear the table. The constructor prepares an insertion adapter that maps
 * each VenueEntity onto 13 positional parameters, plus a shared DELETE statement, and the three
 * methods run their work through CoroutinesRoom.execute, with both writes inside an explicit
 * transaction. The header image travels as JSON text through one converter instance, and the
 * nested VenueCoordinates object is flattened into latitude and longitude columns on write and
 * rebuilt from them on read.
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

import com.rentefen.obs.core.model.general.ImageAsset;
import com.rentefen.obs.core.model.internalapp.VenueCoordinates;
import com.rentefen.obs.data.database.entities.venues.VenueEntity;
import com.rentefen.obs.data.database.typeconverters.ImageAssetTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VenueDaoImpl implements VenueDao {
  // Database that every query and transaction here runs against, and the one the helpers are bound
  // to.
  public final RoomDatabase db;

  // One converter per DAO instance, shared by bind and the read loop so the header image is
  // written and parsed the same way.
  public final ImageAssetTypeConverter imageAssetConverter = new ImageAssetTypeConverter();

  // Built once and reused by each insertVenues call.
  public final EntityInsertionAdapter<VenueEntity> insertionAdapter;

  // Holds one compiled DELETE that acquire hands out and release takes back.
  public final SharedSQLiteStatement deleteStatement;

  public VenueDaoImpl(final RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<VenueEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a venue that clashes with a stored row on a key replace it.
        // latitude and longitude are the last two parameters, 12 and 13, and come from the nested
        // coordinates object rather than a field of the entity.
        return "INSERT OR REPLACE INTO `VenueEntity` (`venueId`,`externalId`,`headerImage`,`description`,`localName`,`disciplineCodes`,`venueType`,`name`,`location`,`mapUrl`,`disciplinesIds`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final VenueEntity entity) {
        // Null fields bind as SQL NULL since bindString does not accept null; parameter numbers
        // must stay in step with the column list above.
        if (entity.getVenueId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getVenueId());
        }
        if (entity.getExternalId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getExternalId());
        }
        // The converter's result, JSON text or null, decides whether column 3 gets text or NULL.
        final String _tmp = getImageAssetConverter().toJsonString(entity.getHeaderImage());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getLocalName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLocalName());
        }
        if (entity.getDisciplineCodes() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDisciplineCodes());
        }
        if (entity.getVenueType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVenueType());
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLocation());
        }
        if (entity.getMapUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMapUrl());
        }
        if (entity.getDisciplinesIds() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDisciplinesIds());
        }
        // Flattens the coordinates: a null object binds NULL to both columns, otherwise each part
        // binds on its own, so a latitude of 48.85 with a null longitude stores 48.85 and NULL.
        final VenueCoordinates _tmp_1 = entity.getVenueCoordinates();
        if (_tmp_1 != null) {
          if (_tmp_1.getLatitude() == null) {
            statement.bindNull(12);
          } else {
            // Unboxes the Double; the null check above keeps this from throwing.
            statement.bindDouble(12, _tmp_1.getLatitude());
          }
          if (_tmp_1.getLongitude() == null) {
            statement.bindNull(13);
          } else {
            statement.bindDouble(13, _tmp_1.getLongitude());
          }
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VenueEntity";
        return _query;
      }
    };
  }

  // Suspend form for Kotlin callers; the whole list is inserted in one transaction, and an
  // exception on any row skips setTransactionSuccessful, so endTransaction rolls back every row.
  @Override
  public Object insertVenues(final List<VenueEntity> venues, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(venues);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reads every venue; an empty table yields an empty list. The cancellation signal lets a
  // cancelled coroutine stop the query.
  @Override
  public Object getVenueEntities(final Continuation<? super List<VenueEntity>> continuation) {
    final String _sql = "SELECT * FROM VenueEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<VenueEntity>>() {
      @Override
      public List<VenueEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are located by name once; a missing column throws before any row is read.
          final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueId");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfHeaderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "headerImage");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "localName");
          final int _cursorIndexOfDisciplineCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "disciplineCodes");
          final int _cursorIndexOfVenueType = CursorUtil.getColumnIndexOrThrow(_cursor, "venueType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfMapUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mapUrl");
          final int _cursorIndexOfDisciplinesIds = CursorUtil.getColumnIndexOrThrow(_cursor, "disciplinesIds");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          // Sized from the row count so the list does not grow while it fills.
          final List<VenueEntity> _result = new ArrayList<VenueEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VenueEntity _item;
            final String _tmpVenueId;
            // isNull is checked first so a SQL NULL becomes null rather than a default value from
            // the typed getter.
            if (_cursor.isNull(_cursorIndexOfVenueId)) {
              _tmpVenueId = null;
            } else {
              _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
            }
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final ImageAsset _tmpHeaderImage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHeaderImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHeaderImage);
            }
            // NULL reaches the converter as null; its result is stored as the header image
            // unchanged.
            _tmpHeaderImage = getImageAssetConverter().fromJsonString(_tmp);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpLocalName;
            if (_cursor.isNull(_cursorIndexOfLocalName)) {
              _tmpLocalName = null;
            } else {
              _tmpLocalName = _cursor.getString(_cursorIndexOfLocalName);
            }
            final String _tmpDisciplineCodes;
            if (_cursor.isNull(_cursorIndexOfDisciplineCodes)) {
              _tmpDisciplineCodes = null;
            } else {
              _tmpDisciplineCodes = _cursor.getString(_cursorIndexOfDisciplineCodes);
            }
            final String _tmpVenueType;
            if (_cursor.isNull(_cursorIndexOfVenueType)) {
              _tmpVenueType = null;
            } else {
              _tmpVenueType = _cursor.getString(_cursorIndexOfVenueType);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpMapUrl;
            if (_cursor.isNull(_cursorIndexOfMapUrl)) {
              _tmpMapUrl = null;
            } else {
              _tmpMapUrl = _cursor.getString(_cursorIndexOfMapUrl);
            }
            final String _tmpDisciplinesIds;
            if (_cursor.isNull(_cursorIndexOfDisciplinesIds)) {
              _tmpDisciplinesIds = null;
            } else {
              _tmpDisciplinesIds = _cursor.getString(_cursorIndexOfDisciplinesIds);
            }
            final VenueCoordinates _tmpVenueCoordinates;
            // Coordinates are null only when both columns are NULL. If only one is NULL a
            // VenueCoordinates is still built with that part null, for example latitude 48.85 and
            // longitude NULL gives VenueCoordinates(48.85, null). A stored object with both parts
            // null therefore reads back as null coordinates.
            if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpVenueCoordinates = null;
            } else {
              final Double _tmpLatitude;
              if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
              } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              }
              final Double _tmpLongitude;
              if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              }
              _tmpVenueCoordinates = new VenueCoordinates(_tmpLatitude,_tmpLongitude);
            }
            // Argument order follows the VenueEntity constructor, not the column order: the
            // coordinates come fourth here.
            _item = new VenueEntity(_tmpVenueId,_tmpExternalId,_tmpHeaderImage,_tmpVenueCoordinates,_tmpDescription,_tmpLocalName,_tmpDisciplineCodes,_tmpVenueType,_tmpName,_tmpLocation,_tmpMapUrl,_tmpDisciplinesIds);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even if reading throws, closing the cursor and returning the query to Room's
          // pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empties the table inside a transaction as a suspend call.
  @Override
  public Object deleteVenues(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins and released only after it ends, so a failed
        // delete is rolled back while the statement is still held.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Frees the compiled statement so the next deleteVenues can reuse it.
          deleteStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns the single converter held in the field.
  private ImageAssetTypeConverter getImageAssetConverter() {
    return imageAssetConverter;
  }

  // Empty, since the converter here comes from the field initializer rather than from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
