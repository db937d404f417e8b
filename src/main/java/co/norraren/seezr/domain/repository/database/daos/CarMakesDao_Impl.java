/*
 * Persists car make records in the car_makes table through Room and reads them back as RxJava
 * streams. The constructor builds an insert that replaces conflicting rows and a delete keyed on
 * db_id. insert returns a Completable that runs only when subscribed, while delete runs at once on
 * the calling thread. findById answers once through a Single and fails when nothing matches. The
 * two list queries return Flowables that re-run whenever Room sees car_makes change: one covers
 * all rows, and one covers only active rows sorted by name. Every read maps a row to CarMakes by
 * the same column rules.
 */
package co.norraren.seezr.domain.repository.database.daos;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import co.norraren.seezr.domain.models.responses.carspecs.CarMakes;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CarMakesDao_Impl implements CarMakesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CarMakes> __insertionAdapterOfCarMakes;

  private final EntityDeletionOrUpdateAdapter<CarMakes> __deletionAdapterOfCarMakes;

  public CarMakesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes SQLite delete any existing row that clashes on a unique constraint
    // before writing the new one, so re-inserting a fetched list refreshes rows instead of
    // failing.
    this.__insertionAdapterOfCarMakes = new EntityInsertionAdapter<CarMakes>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `car_makes` (`db_id`,`active`,`created_at`,`id`,`logo_uri`,`name`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarMakes value) {
        // Parameters 1 to 7 follow the column list in the query above, so a column added there
        // needs its bind at the matching index here.
        if (value.getDbId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbId());
        }
        // The boolean is stored as 1 for true and 0 for false; reads turn it back with != 0, so
        // any non-zero value reads as true.
        final int _tmp;
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Each nullable string is bound as SQL NULL when absent, because bindString takes no null.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getLogoUri() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogoUri());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdatedAt());
        }
      }
    };
    // Only db_id picks the row to remove; the other fields of the passed object play no part in
    // the delete.
    this.__deletionAdapterOfCarMakes = new EntityDeletionOrUpdateAdapter<CarMakes>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `car_makes` WHERE `db_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarMakes value) {
        // A null db_id turns the condition into db_id = NULL, which SQL never treats as true, so
        // no row is removed and no error is raised.
        if (value.getDbId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbId());
        }
      }
    };
  }

  /**
   * The whole list is written in one transaction; if one row fails, endTransaction runs without
   * setTransactionSuccessful and rolls back every row of the batch. An empty list commits an empty
   * transaction.
   */
  @Override
  public Completable insert(final List<CarMakes> carMakes) {
    return new CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCarMakes.insert(carMakes);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Unlike insert, this runs synchronously on the caller's thread with no Rx wrapper, and the
   * count of removed rows that handle returns is discarded.
   */
  @Override
  public void delete(final CarMakes carMakes) {
    // Room checks the calling context for a suspending transaction before this method opens its
    // own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCarMakes.handle(carMakes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<CarMakes> findById(final String id) {
    // With LIMIT 1, when several rows share one id only one of them is returned, and without ORDER
    // BY it is not fixed which one.
    final String _sql = "SELECT * FROM car_makes WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL; id = NULL matches no row, so the Single then fails with
    // EmptyResultSetException.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // createSingle runs the callable on each subscription, so the query sees the table as it is
    // then, not as it was when findById was called.
    return RxRoom.createSingle(new Callable<CarMakes>() {
      @Override
      public CarMakes call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once, before reading; because the query is SELECT *, a
          // renamed column fails here instead of shifting values into the wrong fields.
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "db_id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLogoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final CarMakes _result;
          if(_cursor.moveToFirst()) {
            final Long _tmpDbId;
            // db_id is checked for NULL first, so a missing key stays null instead of being read
            // as a number.
            if (_cursor.isNull(_cursorIndexOfDbId)) {
              _tmpDbId = null;
            } else {
              _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final String _tmpCreatedAt;
            // getString returns null for a NULL column, so the string fields need no separate null
            // check.
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpLogoUri;
            _tmpLogoUri = _cursor.getString(_cursorIndexOfLogoUri);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            // The constructor arguments follow the order of the columns in the table, with db_id
            // first and updated_at last.
            _result = new CarMakes(_tmpDbId,_tmpActive,_tmpCreatedAt,_tmpId,_tmpLogoUri,_tmpName,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result becomes an error. The message carries
          // the SQL text: for example, "Query returned empty result set: SELECT * FROM car_makes
          // WHERE id = ? LIMIT 1".
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on both the success path and the exception path.
          _cursor.close();
        }
      }

      // The bound query is released only when the callable is collected, because a later
      // resubscription runs the same callable with the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every row, in no set order, on subscription and again after each write Room reports to
   * car_makes; the false argument means the read is not wrapped in a transaction.
   */
  @Override
  public Flowable<List<CarMakes>> getGetAllCarMakes() {
    final String _sql = "SELECT * FROM car_makes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"car_makes"}, new Callable<List<CarMakes>>() {
      @Override
      public List<CarMakes> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "db_id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLogoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The list is presized from the row count; an empty table yields an empty list, not an
          // error.
          final List<CarMakes> _result = new ArrayList<CarMakes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CarMakes _item;
            final Long _tmpDbId;
            if (_cursor.isNull(_cursorIndexOfDbId)) {
              _tmpDbId = null;
            } else {
              _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpLogoUri;
            _tmpLogoUri = _cursor.getString(_cursorIndexOfLogoUri);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item = new CarMakes(_tmpDbId,_tmpActive,_tmpCreatedAt,_tmpId,_tmpLogoUri,_tmpName,_tmpUpdatedAt);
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

  /**
   * Uses the same mapping as getGetAllCarMakes but keeps only rows whose active equals 1, and this
   * DAO's insert writes 1 for true. SQLite sorts text with its default BINARY collation, so NULL
   * names come first and "Zeta" sorts before "alfa".
   */
  @Override
  public Flowable<List<CarMakes>> getAllCarMakes2() {
    final String _sql = "SELECT * FROM car_makes WHERE active = 1 ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"car_makes"}, new Callable<List<CarMakes>>() {
      @Override
      public List<CarMakes> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "db_id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLogoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // Rows arrive already filtered and ordered by SQLite, so the loop only maps them and
          // keeps their order.
          final List<CarMakes> _result = new ArrayList<CarMakes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CarMakes _item;
            final Long _tmpDbId;
            if (_cursor.isNull(_cursorIndexOfDbId)) {
              _tmpDbId = null;
            } else {
              _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpLogoUri;
            _tmpLogoUri = _cursor.getString(_cursorIndexOfLogoUri);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item = new CarMakes(_tmpDbId,_tmpActive,_tmpCreatedAt,_tmpId,_tmpLogoUri,_tmpName,_tmpUpdatedAt);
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
