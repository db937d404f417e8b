/*
 * Records which make, model and submodel combinations have been notified in the cars_notified
 * table, and counts how many records match a given combination. The constructor builds one
 * insertion adapter that binds four columns. insert writes a single row at once on the caller's
 * thread, while the count query is bound up front and executed each time its Single is subscribed.
 */
package co.norraren.seezr.domain.repository.database.daos;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;

import co.norraren.seezr.domain.repository.database.entities.CarsNotified;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class CarsNotifiedDao_Impl implements CarsNotifiedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CarsNotified> __insertionAdapterOfCarsNotified;

  public CarsNotifiedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCarsNotified = new EntityInsertionAdapter<CarsNotified>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row that breaks a unique constraint fail the statement. The adapter
        // then throws, setTransactionSuccessful is not reached, and insert rolls back.
        return "INSERT OR ABORT INTO `cars_notified` (`id`,`make_id`,`model_id`,`submodel_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarsNotified value) {
        // The Long id goes in as an integer or as NULL; the three string ids follow in the same
        // column order as the INSERT list.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMake_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMake_id());
        }
        if (value.getModel_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModel_id());
        }
        if (value.getSubmodel_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubmodel_id());
        }
      }
    };
  }

  @Override
  public void insert(final CarsNotified carsNotified) {
    // Runs synchronously on the caller's thread; Room throws here if it is called from within a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCarsNotified.insert(carsNotified);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> getCarsNotifiedCount(final String make_id, final String model_id,
      final String submodel_id) {
    // All three conditions must hold. A null argument binds NULL, and column = NULL is never true,
    // so any null argument gives a count of 0.
    final String _sql = "SELECT COUNT(*) FROM cars_notified WHERE make_id = ? AND model_id = ? AND submodel_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (make_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, make_id);
    }
    _argIndex = 2;
    if (model_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, model_id);
    }
    _argIndex = 3;
    if (submodel_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, submodel_id);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one row, so for a combination never recorded the Single
          // emits 0 rather than an error.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // A missing row or a NULL count both count as an empty result
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
