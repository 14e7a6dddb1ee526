/*
 * Persists widget configuration rows, each a slug name plus a proxy object, in the
 * WidgetConfigEntity table through Room for coroutine callers. The constructor sets up an
 * insertion adapter for the two columns and a shared DELETE statement; inserts and deletes run
 * inside explicit transactions, while the read fetches every row with a cancellable query. The
 * proxy never reaches SQL as an object: the one WidgetConfigConverter held by the DAO turns it
 * into text on write and back on read.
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

import com.rentefen.obs.data.database.entities.widgetconfigs.WidgetConfigEntity;
import com.rentefen.obs.data.database.typeconverters.WidgetConfigConverter;
import com.rentefen.obs.data.util.widgetconfig.WidgetConfigProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetConfigDaoImpl implements WidgetConfigDao {
  public final RoomDatabase db;

  // One converter per DAO instance, shared by bind and the read loop.
  public final WidgetConfigConverter widgetConfigConverter = new WidgetConfigConverter();

  public final EntityInsertionAdapter<WidgetConfigEntity> insertionAdapter;

  public final SharedSQLiteStatement deleteStatement;

  public WidgetConfigDaoImpl(final RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<WidgetConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row clashing with a stored one on a key replace it; slugName
        // is parameter 1 and proxy parameter 2.
        return "INSERT OR REPLACE INTO `WidgetConfigEntity` (`slugName`,`proxy`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final WidgetConfigEntity entity) {
        // A null slug name is bound as SQL NULL since bindString does not accept null.
        if (entity.getSlugName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSlugName());
        }
        // The proxy is stored as text from toJson, and the read path uses fromJson, so the two
        // must stay inverse.
        final String _tmp = getWidgetConfigConverter().toJson(entity.getProxy());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WidgetConfigEntity";
        return _query;
      }
    };
  }

  // Suspend insert of the whole list in one transaction; an exception on any row skips
  // setTransactionSuccessful, so endTransaction rolls back every row.
  @Override
  public Object insertWidgetConfigs(final List<WidgetConfigEntity> widgetConfigs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(widgetConfigs);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reads every row; an empty table gives an empty list. The cancellation signal lets a cancelled
  // coroutine stop the query.
  @Override
  public Object getWidgetConfigEntities(final Continuation<? super List<WidgetConfigEntity>> continuation) {
    final String _sql = "SELECT * FROM WidgetConfigEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<WidgetConfigEntity>>() {
      @Override
      public List<WidgetConfigEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are located by name once; a missing column throws before any row is read.
          final int _cursorIndexOfSlugName = CursorUtil.getColumnIndexOrThrow(_cursor, "slugName");
          final int _cursorIndexOfProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy");
          final List<WidgetConfigEntity> _result = new ArrayList<WidgetConfigEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WidgetConfigEntity _item;
            final String _tmpSlugName;
            if (_cursor.isNull(_cursorIndexOfSlugName)) {
              _tmpSlugName = null;
            } else {
              _tmpSlugName = _cursor.getString(_cursorIndexOfSlugName);
            }
            final WidgetConfigProxy _tmpProxy;
            final String _tmp;
            // A NULL column passes null to fromJson, which then decides the proxy value.
            if (_cursor.isNull(_cursorIndexOfProxy)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProxy);
            }
            _tmpProxy = getWidgetConfigConverter().fromJson(_tmp);
            // Arguments follow the WidgetConfigEntity constructor: slug name first, then the
            // rebuilt proxy.
            _item = new WidgetConfigEntity(_tmpSlugName,_tmpProxy);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and returns the pooled query even when reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteWidgetConfigs(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released after it ends, so the next
        // deleteWidgetConfigs can reuse the compiled DELETE.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        db.beginTransaction();
        try {
          // If this throws, setTransactionSuccessful is skipped and the delete is rolled back.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          deleteStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns the single converter held in the field.
  private WidgetConfigConverter getWidgetConfigConverter() {
    return widgetConfigConverter;
  }

  // Empty, since the converter is created by the field initializer rather than supplied from
  // outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
