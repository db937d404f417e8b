/*
 * Maps CarSubmodels objects to and from rows of the car_submodels table and exposes them as RxJava
 * streams. Writes go through two adapters built once in the constructor around the shared
 * database. The insertion adapter binds nine columns in the order of its INSERT column list, and
 * the deletion adapter binds only db_id. The list fields engine_ids and model_ids pass through one
 * StringListTypeConverter in both directions, so the write and read paths must stay in step with
 * it. Reads run their query inside a Callable each time the stream asks for data, and each row
 * becomes a new CarSubmodels.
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

import co.norraren.seezr.domain.models.StringListTypeConverter;
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CarSubModelsDao_Impl implements CarSubModelsDao {
  private final RoomDatabase __db;

  /**
   * Reused by insert for every element of the list; its statement binds placeholders 1 to 9 in the
   * same order as the column list in createQuery.
   */
  private final EntityInsertionAdapter<CarSubmodels> __insertionAdapterOfCarSubmodels;

  /**
   * Used by delete; it matches a row on db_id alone, so the other fields of the passed object play
   * no part.
   */
  private final EntityDeletionOrUpdateAdapter<CarSubmodels> __deletionAdapterOfCarSubmodels;

  /**
   * One converter instance is shared by the insertion adapter and both read methods, turning each
   * List<String> field into a single string column and back.
   */
  private final StringListTypeConverter __stringListTypeConverter = new StringListTypeConverter();

  public CarSubModelsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCarSubmodels = new EntityInsertionAdapter<CarSubmodels>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing one on a unique constraint
        // replaces it instead of failing, so inserting a fetched list again overwrites earlier
        // copies.
        return "INSERT OR REPLACE INTO `car_submodels` (`db_id`,`active`,`created_at`,`engine_ids`,`id`,`model_id`,`name`,`updated_at`,`model_ids`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarSubmodels value) {
        // A null db_id is written as SQL NULL; a non-null Long is bound as an integer.
        if (value.getDb_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDb_id());
        }
        int _tmp;
        // Booleans are stored as 1 or 0, which is what the active = 1 filter in
        // getGetAllCarSubModels relies on.
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getCreated_at() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreated_at());
        }
        // Whatever string the converter returns is stored; a null result becomes SQL NULL rather
        // than text.
        final String _tmp_1 = __stringListTypeConverter.someObjectListToString(value.getEngine_ids());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
        if (value.getModel_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModel_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUpdated_at());
        }
        final String _tmp_2 = __stringListTypeConverter.someObjectListToString(value.getModel_ids());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfCarSubmodels = new EntityDeletionOrUpdateAdapter<CarSubmodels>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `car_submodels` WHERE `db_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarSubmodels value) {
        // With a null db_id the WHERE clause becomes db_id = NULL, which in SQL matches no row, so
        // nothing is deleted.
        if (value.getDb_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDb_id());
        }
      }
    };
  }

  @Override
  public Completable insert(final List<CarSubmodels> carSubModels) {
    // Nothing touches the database until the Completable is subscribed, and each new subscription
    // runs the whole batch again.
    return new CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // All rows of the list go in under one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row already
        // written in this call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCarSubmodels.insert(carSubModels);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void delete(final CarSubmodels carSubModels) {
    // Runs at once on the calling thread, unlike insert. The check makes Room throw if it is
    // called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCarSubmodels.handle(carSubModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<CarSubmodels>> getGetAllCarSubModels() {
    final String _sql = "SELECT * FROM car_submodels WHERE active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns this Callable and emits a fresh list whenever the car_submodels table is
    // reported as changed, so subscribers see inserts and deletes without asking again. Passing
    // false means the query is not wrapped in its own transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"car_submodels"}, new Callable<List<CarSubmodels>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<CarSubmodels> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; a missing column throws here
          // instead of letting the loop read the wrong field.
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "db_id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfEngineIds = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfModelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "model_ids");
          // Sized from the row count so the list does not grow while filling; a table with no
          // active rows yields an empty list, not an error.
          final List<CarSubmodels> _result = new ArrayList<CarSubmodels>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CarSubmodels _item;
            final Long _tmpDb_id;
            if (_cursor.isNull(_cursorIndexOfDbId)) {
              _tmpDb_id = null;
            } else {
              _tmpDb_id = _cursor.getLong(_cursorIndexOfDbId);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            // Any nonzero stored value reads back as true, so 1 from the insert side gives true
            // and 0 gives false.
            _tmpActive = _tmp != 0;
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final List<String> _tmpEngine_ids;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfEngineIds);
            // Reverses the conversion done in bind, so a value written for engine_ids comes back
            // only as faithfully as the converter's two methods agree.
            _tmpEngine_ids = __stringListTypeConverter.stringToSomeObjectList(_tmp_1);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpModel_id;
            _tmpModel_id = _cursor.getString(_cursorIndexOfModelId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            final List<String> _tmpModel_ids;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfModelIds);
            _tmpModel_ids = __stringListTypeConverter.stringToSomeObjectList(_tmp_2);
            // Constructor arguments follow the same field order as the insert column list. Adding
            // a column means changing bind, both readers and this call together.
            _item = new CarSubmodels(_tmpDb_id,_tmpActive,_tmpCreated_at,_tmpEngine_ids,_tmpId,_tmpModel_id,_tmpName,_tmpUpdated_at,_tmpModel_ids);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<CarSubmodels> findById(final String id) {
    final String _sql = "SELECT * FROM car_submodels WHERE id = ? LIMIT 1";
    // One placeholder is reserved, and the id is bound now, before subscription, so the same value
    // is used every time the Single runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and id = NULL matches nothing, so the Single then fails with
    // EmptyResultSetException.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The Callable runs once per subscription and watches no table, so later changes are not
    // pushed.
    return RxRoom.createSingle(new Callable<CarSubmodels>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public CarSubmodels call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "db_id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfEngineIds = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfModelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "model_ids");
          final CarSubmodels _result;
          // LIMIT 1 leaves at most one row. If several rows share the id, the query has no ORDER
          // BY, so which one comes back is not fixed.
          if(_cursor.moveToFirst()) {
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
            final List<String> _tmpEngine_ids;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfEngineIds);
            _tmpEngine_ids = __stringListTypeConverter.stringToSomeObjectList(_tmp_1);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpModel_id;
            _tmpModel_id = _cursor.getString(_cursorIndexOfModelId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            final List<String> _tmpModel_ids;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfModelIds);
            _tmpModel_ids = __stringListTypeConverter.stringToSomeObjectList(_tmp_2);
            _result = new CarSubmodels(_tmpDb_id,_tmpActive,_tmpCreated_at,_tmpEngine_ids,_tmpId,_tmpModel_id,_tmpName,_tmpUpdated_at,_tmpModel_ids);
          } else {
            // A missing row errors the Single instead of emitting null, so callers must handle
            // that error to treat an absent id.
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
