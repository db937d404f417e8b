/*
 * Persists car model records in the car_models table through Room and reads them back as RxJava
 * streams, with each model tied to a make through its make_id string. Writes go through an insert
 * that replaces conflicting rows, wrapped in a Completable that runs only when subscribed, and
 * through a synchronous delete keyed on db_id. findById answers once through a Single that fails
 * when no row matches. The three list queries return Flowables that re-run whenever Room sees
 * car_models change. The two make_id queries match with LIKE, and the second narrows further by
 * name and active.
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

import co.norraren.seezr.domain.models.responses.carspecs.CarModels;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CarModelsDao_Impl implements CarModelsDao {
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and used by every insert call; it holds the INSERT OR REPLACE
   * text and the field-to-parameter binding.
   */
  private final EntityInsertionAdapter<CarModels> __insertionAdapterOfCarModels;

  private final EntityDeletionOrUpdateAdapter<CarModels> __deletionAdapterOfCarModels;

  public CarModelsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // On a clash with a unique constraint, SQLite removes the old row and writes this one, so
    // refreshing models from a fresh list overwrites instead of throwing.
    this.__insertionAdapterOfCarModels = new EntityInsertionAdapter<CarModels>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `car_models` (`db_id`,`active`,`created_at`,`id`,`make_id`,`name`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarModels value) {
        // Parameters 1 to 7 must stay in step with the column list in the query; the getters keep
        // their underscore names, such as getDb_id and getMake_id.
        if (value.getDb_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDb_id());
        }
        // active is written as 1 or 0, which is what the active = 1 filter in getAllByMakeId2
        // relies on.
        final int _tmp;
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getCreated_at() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreated_at());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        // make_id is bound as a plain string; a null make_id is stored as NULL, and such a row can
        // then never match the LIKE queries below.
        if (value.getMake_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMake_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdated_at());
        }
      }
    };
    // The delete matches on db_id alone, so the passed object only needs a correct db_id.
    this.__deletionAdapterOfCarModels = new EntityDeletionOrUpdateAdapter<CarModels>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `car_models` WHERE `db_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarModels value) {
        // With a null db_id the condition becomes db_id = NULL, which is never true, so nothing is
        // deleted.
        if (value.getDb_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDb_id());
        }
      }
    };
  }

  /**
   * All models go in one transaction: a failure on any row skips setTransactionSuccessful, and
   * endTransaction rolls back the whole list, so a partial write is never committed.
   */
  @Override
  public Completable insert(final List<CarModels> carModels) {
    return new CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCarModels.insert(carModels);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Runs at once on the calling thread instead of returning an Rx type; the removed-row count from
   * handle is not used.
   */
  @Override
  public void delete(final CarModels carModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCarModels.handle(carModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<CarModels> findById(final String id) {
    // LIMIT 1 returns at most one row even if several share the id, and which one is not fixed
    // without ORDER BY.
    final String _sql = "SELECT * FROM car_models WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches nothing, so the Single ends in
    // EmptyResultSetException.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The callable runs on subscription, not when findById is called, so it reads the table as it
    // stands at that moment.
    return RxRoom.createSingle(new Callable<CarModels>() {
      @Override
      public CarModels call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name before the first row; a missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "db_id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMakeId = CursorUtil.getColumnIndexOrThrow(_cursor, "make_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final CarModels _result;
          if(_cursor.moveToFirst()) {
            final Long _tmpDb_id;
            // db_id may be NULL, so it is read into a Long only after the NULL check; otherwise it
            // stays null.
            if (_cursor.isNull(_cursorIndexOfDbId)) {
              _tmpDb_id = null;
            } else {
              _tmpDb_id = _cursor.getLong(_cursorIndexOfDbId);
            }
            final boolean _tmpActive;
            final int _tmp;
            // Any non-zero stored value reads back as true; rows written by this DAO hold only 1
            // or 0.
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpMake_id;
            _tmpMake_id = _cursor.getString(_cursorIndexOfMakeId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            _result = new CarModels(_tmpDb_id,_tmpActive,_tmpCreated_at,_tmpId,_tmpMake_id,_tmpName,_tmpUpdated_at);
          } else {
            _result = null;
          }
          // An empty result becomes an error on the Single, whose message includes the query text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when the callable is garbage collected, so resubscribing
      // to the same Single can reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits matching models on subscription and again after each write Room reports to car_models;
   * rows come in no set order.
   */
  @Override
  public Flowable<List<CarModels>> getAllByMakeId(final String makeId) {
    // SQLite's LIKE ignores ASCII letter case by default and treats % and _ in makeId as
    // wildcards. For example, makeId "ab" also matches "AB", and "a_" matches both "ab" and "ac".
    final String _sql = "SELECT * FROM car_models WHERE make_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null makeId gives make_id LIKE NULL, which is never true, so each emission is an empty
    // list.
    if (makeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, makeId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"car_models"}, new Callable<List<CarModels>>() {
      @Override
      public List<CarModels> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "db_id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMakeId = CursorUtil.getColumnIndexOrThrow(_cursor, "make_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // An empty match gives an empty list rather than an error, unlike findById.
          final List<CarModels> _result = new ArrayList<CarModels>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CarModels _item;
            final Long _tmpDb_id;
            if (_cursor.isNull(_cursorIndexOfDbId)) {
              _tmpDb_id = null;
            } else {
              _tmpDb_id = _cursor.getLong(_cursorIndexOfDbId);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpMake_id;
            _tmpMake_id = _cursor.getString(_cursorIndexOfMakeId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item = new CarModels(_tmpDb_id,_tmpActive,_tmpCreated_at,_tmpId,_tmpMake_id,_tmpName,_tmpUpdated_at);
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
   * Uses the same LIKE matching on make_id as getAllByMakeId and also requires active = 1 and a
   * name that passes the != test. A row with a NULL name is dropped as well, because != against
   * NULL yields NULL, not true.
   */
  @Override
  public Flowable<List<CarModels>> getAllByMakeId2(final String makeId) {
    final String _sql = "SELECT * FROM car_models WHERE make_id LIKE ? AND name != \"\" AND active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null makeId again makes the LIKE test fail for every row, so only empty lists are emitted.
    if (makeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, makeId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"car_models"}, new Callable<List<CarModels>>() {
      @Override
      public List<CarModels> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "db_id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMakeId = CursorUtil.getColumnIndexOrThrow(_cursor, "make_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The extra filters run inside SQLite, so the mapping loop is the same as in the
          // unfiltered queries.
          final List<CarModels> _result = new ArrayList<CarModels>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CarModels _item;
            final Long _tmpDb_id;
            if (_cursor.isNull(_cursorIndexOfDbId)) {
              _tmpDb_id = null;
            } else {
              _tmpDb_id = _cursor.getLong(_cursorIndexOfDbId);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpMake_id;
            _tmpMake_id = _cursor.getString(_cursorIndexOfMakeId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item = new CarModels(_tmpDb_id,_tmpActive,_tmpCreated_at,_tmpId,_tmpMake_id,_tmpName,_tmpUpdated_at);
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
   * Emits every model of every make on subscription and after each write Room reports to
   * car_models, with no filter and no set order.
   */
  @Override
  public Flowable<List<CarModels>> getGetAllCarModels() {
    final String _sql = "SELECT * FROM car_models";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"car_models"}, new Callable<List<CarModels>>() {
      @Override
      public List<CarModels> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "db_id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMakeId = CursorUtil.getColumnIndexOrThrow(_cursor, "make_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The list is sized from the cursor's row count, and an empty table gives an empty list.
          final List<CarModels> _result = new ArrayList<CarModels>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CarModels _item;
            final Long _tmpDb_id;
            if (_cursor.isNull(_cursorIndexOfDbId)) {
              _tmpDb_id = null;
            } else {
              _tmpDb_id = _cursor.getLong(_cursorIndexOfDbId);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpMake_id;
            _tmpMake_id = _cursor.getString(_cursorIndexOfMakeId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item = new CarModels(_tmpDb_id,_tmpActive,_tmpCreated_at,_tmpId,_tmpMake_id,_tmpName,_tmpUpdated_at);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws, while the bound query stays alive for
          // later re-runs until finalize releases it.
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
