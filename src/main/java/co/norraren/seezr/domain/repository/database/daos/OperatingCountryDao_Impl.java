/*
 * Keeps the OperatingCountry table as a local store of countries and serves the active ones as an
 * ordered stream. A list is written through an insertion adapter that binds ten columns. Its
 * cities list passes through a StringListTypeConverter, which getActive applies in reverse.
 * deleteAll clears the table through a reusable prepared statement. insert and deleteAll both
 * return Completables that act only when subscribed. To replace the table's contents, deleteAll
 * has to complete before insert runs; otherwise old rows stay beside the new ones.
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

import co.norraren.seezr.domain.models.StringListTypeConverter;
import co.norraren.seezr.domain.models.responses.OperatingCountry;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.internal.operators.completable.CompletableFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OperatingCountryDao_Impl implements OperatingCountryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OperatingCountry> __insertionAdapterOfOperatingCountry;

  /**
   * Compiled once and reused by each deleteAll run through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared by the insert binding and getActive, so the cities column is written and read with the
   * same conversion.
   */
  private final StringListTypeConverter __stringListTypeConverter = new StringListTypeConverter();

  public OperatingCountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOperatingCountry = new EntityInsertionAdapter<OperatingCountry>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: an inserted row that conflicts with a unique constraint fails its statement
        // instead of replacing the old row.
        return "INSERT OR ABORT INTO `OperatingCountry` (`active`,`carCount`,`cities`,`countryCode`,`createdAt`,`currency`,`flagUri`,`id`,`name`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OperatingCountry value) {
        final int _tmp;
        // active is stored as 1 or 0, which is what WHERE active = 1 in getActive selects.
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // carCount is bound directly with no null branch, unlike the string fields.
        stmt.bindLong(2, value.getCarCount());
        // A null string from the converter is stored as SQL NULL.
        final String _tmp_1 = __stringListTypeConverter.someObjectListToString(value.getCities());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // The remaining string fields follow the column order of the INSERT list, and each null
        // becomes SQL NULL.
        if (value.getCountryCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountryCode());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedAt());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrency());
        }
        if (value.getFlagUri() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFlagUri());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdatedAt());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OperatingCountry";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final List<OperatingCountry> operatingCountry) {
    return new CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The whole list shares one transaction. If the third of five countries aborts on a
        // conflict, setTransactionSuccessful is never reached and the first two are rolled back
        // too, leaving the table as it was before the call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOperatingCountry.insert(operatingCountry);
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
        // The statement is taken before the transaction begins and returned in the finally block
        // after it ends, so it is released whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Deletes every row in one statement; on an empty table it succeeds and changes nothing.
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
  public Observable<List<OperatingCountry>> getActive() {
    final String _sql = "SELECT * FROM OperatingCountry WHERE active = 1 ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns this query and emits a new list each time OperatingCountry changes. After
    // deleteAll, that emission is an empty list.
    return RxRoom.createObservable(__db, false, new String[]{"OperatingCountry"}, new Callable<List<OperatingCountry>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<OperatingCountry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; a missing column throws before
          // any row is read.
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCarCount = CursorUtil.getColumnIndexOrThrow(_cursor, "carCount");
          final int _cursorIndexOfCities = CursorUtil.getColumnIndexOrThrow(_cursor, "cities");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfFlagUri = CursorUtil.getColumnIndexOrThrow(_cursor, "flagUri");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Rows arrive already sorted by name ascending, and appending keeps that order.
          final List<OperatingCountry> _result = new ArrayList<OperatingCountry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OperatingCountry _item;
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            // Any nonzero stored value reads back as true; because of the WHERE clause, only rows
            // stored with 1 reach here.
            _tmpActive = _tmp != 0;
            final int _tmpCarCount;
            _tmpCarCount = _cursor.getInt(_cursorIndexOfCarCount);
            final List<String> _tmpCities;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCities);
            _tmpCities = __stringListTypeConverter.stringToSomeObjectList(_tmp_1);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpFlagUri;
            _tmpFlagUri = _cursor.getString(_cursorIndexOfFlagUri);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            // Arguments follow the same field order as the INSERT column list, so a new column
            // needs changes here, in bind and in the query.
            _item = new OperatingCountry(_tmpActive,_tmpCarCount,_tmpCities,_tmpCountryCode,_tmpCreatedAt,_tmpCurrency,_tmpFlagUri,_tmpId,_tmpName,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
