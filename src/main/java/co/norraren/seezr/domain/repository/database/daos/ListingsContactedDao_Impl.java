/*
 * Stores which listings have been contacted in the listings_contacted table and serves them back
 * as streams. insert writes one row inside its own transaction when its Completable is subscribed.
 * Both read methods watch the listings_contacted table, so an insert makes Room rerun their
 * queries and emit the new list and the new count to existing subscribers.
 */
package co.norraren.seezr.domain.repository.database.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import co.norraren.seezr.domain.repository.database.entities.ListingsContacted;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.completable.CompletableFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ListingsContactedDao_Impl implements ListingsContactedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ListingsContacted> __insertionAdapterOfListingsContacted;

  public ListingsContactedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfListingsContacted = new EntityInsertionAdapter<ListingsContacted>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a row that collides with an existing one on a unique constraint
        // overwrite it instead of failing the Completable.
        return "INSERT OR REPLACE INTO `listings_contacted` (`id`,`listing_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ListingsContacted value) {
        // A null id is written as SQL NULL; the listing id is stored as text in the second column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getListingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getListingId());
        }
      }
    };
  }

  @Override
  public Completable insert(final ListingsContacted listingsContacted) {
    // The row is written only when the Completable is subscribed, and again on each further
    // subscription.
    return new CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // A failure inside insert skips setTransactionSuccessful, so endTransaction rolls back and
        // the Completable terminates with that error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfListingsContacted.insert(listingsContacted);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Flowable<List<ListingsContacted>> getGetAllListingsContacted() {
    final String _sql = "SELECT * FROM listings_contacted";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns the query and emits a fresh list each time the listings_contacted table changes;
    // false means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"listings_contacted"}, new Callable<List<ListingsContacted>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ListingsContacted> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfListingId = CursorUtil.getColumnIndexOrThrow(_cursor, "listing_id");
          // The list is presized from the row count; an empty table produces an empty list.
          final List<ListingsContacted> _result = new ArrayList<ListingsContacted>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ListingsContacted _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpListingId;
            _tmpListingId = _cursor.getString(_cursorIndexOfListingId);
            _item = new ListingsContacted(_tmpId,_tmpListingId);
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
  public Flowable<Integer> countListingsContacted(final String listingId) {
    // The parentheses around the placeholder do not change the match. A null listingId binds NULL,
    // which matches no row, so the count is 0.
    final String _sql = "SELECT COUNT(*) FROM listings_contacted WHERE listing_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (listingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, listingId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"listings_contacted"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row, so the count is read from column 0 of the first row; for a
          // listing never contacted this is 0.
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
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
