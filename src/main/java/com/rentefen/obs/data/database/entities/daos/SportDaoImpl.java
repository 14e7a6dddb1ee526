/*
 * Stores, reads and clears sport rows in the SportEntity table through Room, for Kotlin coroutine
 * callers. The constructor builds two reusable helpers on the given database: an insertion adapter
 * whose bind step maps each SportEntity onto 14 positional parameters, and a shared DELETE
 * statement. Each public method hands a Callable to CoroutinesRoom.execute, and both writes run
 * inside an explicit transaction, so a batch is committed whole or rolled back. Image fields go
 * out as JSON text and come back through the same converter instance, and the two flags are stored
 * as 1 or 0.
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
import com.rentefen.obs.data.database.entities.sports.SportEntity;
import com.rentefen.obs.data.database.typeconverters.ImageAssetTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SportDaoImpl implements SportEntityDao {
  // Database that every query and transaction of this DAO runs against, and the one the adapter
  // and delete statement are bound to.
  public final RoomDatabase db;

  // One converter per DAO instance, used by both bind and the read loop, so image fields are
  // written and parsed by the same rules.
  public final ImageAssetTypeConverter imageAssetConverter = new ImageAssetTypeConverter();

  // Created once in the constructor and reused by every insertSports call, including its compiled
  // INSERT.
  public final EntityInsertionAdapter<SportEntity> insertionAdapter;

  // Holds one compiled DELETE that acquire hands out and release takes back after each use.
  public final SharedSQLiteStatement deleteStatement;

  // Only ties the two helpers to the given database; no SQL runs here.
  public SportDaoImpl(final RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SportEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with a stored one on a key replace it instead
        // of failing the batch. The column order here fixes parameter numbers 1 to 14 used in
        // bind.
        return "INSERT OR REPLACE INTO `SportEntity` (`id`,`name`,`code`,`finishedEventCount`,`totalMedalCount`,`totalEventCount`,`sportIcon`,`thumbnail`,`featuredUrl`,`isFeatured`,`isNew`,`description`,`federationLink`,`federationLabel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SportEntity entity) {
        // Each nullable field is checked first because a null can neither be passed to bindString
        // nor unboxed for bindLong; null becomes SQL NULL. Parameter numbers follow the column
        // list in createQuery, so a column added or moved there must be matched here.
        if (entity.getSportId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSportId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCode());
        }
        if (entity.getFinishedEventCount() == null) {
          statement.bindNull(4);
        } else {
          // The Integer count is unboxed to long; the null check above is what keeps the unboxing
          // from throwing.
          statement.bindLong(4, entity.getFinishedEventCount());
        }
        if (entity.getTotalMedalCount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTotalMedalCount());
        }
        if (entity.getTotalEventCount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTotalEventCount());
        }
        // Whatever the converter returns for the icon, null or JSON text, decides between NULL and
        // a text column; the thumbnail below follows the same route.
        final String _tmp = getImageAssetConverter().toJsonString(entity.getSportIcon());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        final String _tmp_1 = getImageAssetConverter().toJsonString(entity.getThumbnail());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        if (entity.getFeaturedUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFeaturedUrl());
        }
        // Booleans are stored as integers: true becomes 1, false 0, and a null Boolean stays NULL
        // instead of turning into false.
        final Integer _tmp_2;
        if (entity.isFeatured() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isFeatured() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.isNew() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.isNew() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDescription());
        }
        if (entity.getFederationLink() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFederationLink());
        }
        if (entity.getFederationLabel() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getFederationLabel());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM SportEntity";
        return _query;
      }
    };
  }

  // The Continuation parameter and Object return give Kotlin callers a suspend function; the true
  // flag asks Room to run the Callable in a transaction context.
  @Override
  public Object insertSports(final List<SportEntity> sports,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only after every row is inserted, so an exception
        // from any bind or insert lets endTransaction roll back the whole list.
        db.beginTransaction();
        try {
          insertionAdapter.insert(sports);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reads every sport row; an empty table yields an empty list. The query has no arguments, hence
  // the 0 passed to acquire, and the cancellation signal lets a cancelled coroutine stop the
  // running query.
  @Override
  public Object getSportEntities(final Continuation<? super List<SportEntity>> continuation) {
    final String _sql = "SELECT * FROM SportEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<SportEntity>>() {
      @Override
      public List<SportEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before the loop; getColumnIndexOrThrow
          // fails at once if the table lacks a column this code expects.
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfFinishedEventCount = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedEventCount");
          final int _cursorIndexOfTotalMedalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMedalCount");
          final int _cursorIndexOfTotalEventCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalEventCount");
          final int _cursorIndexOfSportIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sportIcon");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfFeaturedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredUrl");
          final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFederationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "federationLink");
          final int _cursorIndexOfFederationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "federationLabel");
          // Sized from the row count so the list does not grow while it fills.
          final List<SportEntity> _result = new ArrayList<SportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEntity _item;
            final String _tmpSportId;
            // Each column is tested with isNull before the typed getter, so a SQL NULL becomes a
            // Java null rather than a default such as 0.
            if (_cursor.isNull(_cursorIndexOfSportId)) {
              _tmpSportId = null;
            } else {
              _tmpSportId = _cursor.getString(_cursorIndexOfSportId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final Integer _tmpFinishedEventCount;
            if (_cursor.isNull(_cursorIndexOfFinishedEventCount)) {
              _tmpFinishedEventCount = null;
            } else {
              _tmpFinishedEventCount = _cursor.getInt(_cursorIndexOfFinishedEventCount);
            }
            final Integer _tmpTotalMedalCount;
            if (_cursor.isNull(_cursorIndexOfTotalMedalCount)) {
              _tmpTotalMedalCount = null;
            } else {
              _tmpTotalMedalCount = _cursor.getInt(_cursorIndexOfTotalMedalCount);
            }
            final Integer _tmpTotalEventCount;
            if (_cursor.isNull(_cursorIndexOfTotalEventCount)) {
              _tmpTotalEventCount = null;
            } else {
              _tmpTotalEventCount = _cursor.getInt(_cursorIndexOfTotalEventCount);
            }
            final ImageAsset _tmpSportIcon;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSportIcon)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSportIcon);
            }
            // The converter receives null for a NULL column and otherwise the stored JSON text,
            // and its result is used as is.
            _tmpSportIcon = getImageAssetConverter().fromJsonString(_tmp);
            final ImageAsset _tmpThumbnail;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfThumbnail);
            }
            _tmpThumbnail = getImageAssetConverter().fromJsonString(_tmp_1);
            final String _tmpFeaturedUrl;
            if (_cursor.isNull(_cursorIndexOfFeaturedUrl)) {
              _tmpFeaturedUrl = null;
            } else {
              _tmpFeaturedUrl = _cursor.getString(_cursorIndexOfFeaturedUrl);
            }
            final Boolean _tmpIsFeatured;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsFeatured)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsFeatured);
            }
            if (_tmp_2 == null) {
              _tmpIsFeatured = null;
            } else {
              // Any nonzero value reads as true, so a stored 2 gives true; only 0 gives false and
              // NULL gives null.
              _tmpIsFeatured = _tmp_2 != 0;
            }
            final Boolean _tmpIsNew;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsNew)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
            }
            if (_tmp_3 == null) {
              _tmpIsNew = null;
            } else {
              _tmpIsNew = _tmp_3 != 0;
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpFederationLink;
            if (_cursor.isNull(_cursorIndexOfFederationLink)) {
              _tmpFederationLink = null;
            } else {
              _tmpFederationLink = _cursor.getString(_cursorIndexOfFederationLink);
            }
            final String _tmpFederationLabel;
            if (_cursor.isNull(_cursorIndexOfFederationLabel)) {
              _tmpFederationLabel = null;
            } else {
              _tmpFederationLabel = _cursor.getString(_cursorIndexOfFederationLabel);
            }
            // Arguments follow the SportEntity constructor order, which here matches the column
            // order; a change to that constructor must be mirrored.
            _item = new SportEntity(_tmpSportId,_tmpName,_tmpCode,_tmpFinishedEventCount,_tmpTotalMedalCount,_tmpTotalEventCount,_tmpSportIcon,_tmpThumbnail,_tmpFeaturedUrl,_tmpIsFeatured,_tmpIsNew,_tmpDescription,_tmpFederationLink,_tmpFederationLabel);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even if reading throws: the cursor is closed and the query returned to Room's
          // pool, so _statement must not be touched afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Clears the whole table as a suspend call, in a transaction.
  @Override
  public Object deleteSports(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and held until after it ends.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        db.beginTransaction();
        try {
          // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
          // delete back.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Returns the compiled statement so the next deleteSports can reuse it; without this it
          // would stay marked in use and later calls would need a fresh one.
          deleteStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  // Hands bind and the read loop the single converter held in the field.
  private ImageAssetTypeConverter getImageAssetConverter() {
    return imageAssetConverter;
  }

  // Returns an empty list: no converter is supplied from outside, since the one used here comes
  // from the field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
