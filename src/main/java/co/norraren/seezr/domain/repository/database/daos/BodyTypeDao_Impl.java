/*
 * Stores and reads the string values of the body_type table through Room, exposing each operation
 * as an RxJava type. The constructor prepares two statements over the shared database. One is an
 * insert that replaces conflicting rows, and the other is a delete that empties the table. insert
 * and deleteAll return Completables that do nothing until subscribed, and each write runs inside
 * its own transaction. getAll returns a Flowable that re-reads the whole table each time Room
 * reports a write to body_type.
 */
package co.norraren.seezr.domain.repository.database.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import co.norraren.seezr.domain.repository.database.entities.BodyType;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.completable.CompletableFromCallable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public final class BodyTypeDao_Impl implements BodyTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BodyType> __insertionAdapterOfBodyType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BodyTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The single parameter is the value column; a null value is bound as SQL NULL, because
    // bindString takes no null.
    this.__insertionAdapterOfBodyType = new EntityInsertionAdapter<BodyType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `body_type` (`value`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BodyType value) {
        if (value.getValue() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getValue());
        }
      }
    };
    // Kept as a SharedSQLiteStatement so the compiled DELETE can be acquired, run and released on
    // each call instead of being recompiled every time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM body_type";
        return _query;
      }
    };
  }

  /**
   * Every item goes in one transaction: if any insert throws, setTransactionSuccessful is skipped
   * and endTransaction rolls back the batch, so three items with a failing second one leave none
   * stored.
   */
  @Override
  public Completable insert(final Collection<BodyType> bodyTypes) {
    return new CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBodyType.insert(bodyTypes);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return new CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction and released in the finally block after
        // it ends, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<BodyType>> getAll() {
    final String _sql = "SELECT * FROM body_type";
    // The query is bound once here and reused by every re-run of the callable; finalize hands it
    // back to Room's pool only when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"body_type"}, new Callable<List<BodyType>>() {
      @Override
      public List<BodyType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up once per run, before any row is read; a missing column throws here instead
          // of producing wrong objects.
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<BodyType> _result = new ArrayList<BodyType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BodyType _item;
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            _item = new BodyType(_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
