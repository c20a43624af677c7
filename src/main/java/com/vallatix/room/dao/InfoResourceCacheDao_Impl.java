/*
 * Maps Subscription objects to and from rows of VallaTix_InfoResource. Three entity adapters
 * insert, update or delete whole rows keyed by id. Two shared statements run the fixed deletes.
 * Each query reads the columns by name into new Subscription objects. Null fields are written as
 * SQL NULL and read back as null, and is_attention is stored as 1, 0 or NULL. Every write runs in
 * its own transaction, so a failure leaves no partial change. The blocking methods first check
 * that they are not inside a suspending Room transaction.
 */
package com.vallatix.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vallatix.room.entity.Subscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed DAO over VallaTix_InfoResource. insert, insertAll and deleteAll suspend and run on Room's
 * coroutine path; the other methods block the calling thread.
 */
public final class InfoResourceCacheDao_Impl implements InfoResourceCacheDao {
  private final RoomDatabase __db;

  /**
   * This adapter builds the INSERT and binds an entity's six columns. insert and insertAll both
   * use it.
   */
  private final EntityInsertionAdapter<Subscription> __insertionAdapterOfSubscription;

  /**
   * This adapter deletes by id; delete(Subscription) uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Subscription> __deletionAdapterOfSubscription;

  /**
   * This adapter rewrites every column of the row with the entity's id; update uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Subscription> __updateAdapterOfSubscription;

  /**
   * This statement is compiled once and handed out through acquire and release. Every acquire must
   * be matched by a release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * All adapters and statements are built once against this one database, and every call reuses
   * them.
   */
  public InfoResourceCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscription = new EntityInsertionAdapter<Subscription>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The DAO's default conflict strategy: a clash on id aborts. An id of 0 goes in as NULL,
        // so the database picks the key.
        return "INSERT OR ABORT INTO `VallaTix_InfoResource` (`id`,`subscription_id`,`name`,`update_cnt`,`is_attention`,`surface_img`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Subscription entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSubscription_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSubscription_id());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getUpdate_cnt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getUpdate_cnt());
        }
        // is_attention keeps three states: true binds 1, false binds 0 and null binds NULL. The
        // queries map these back the same way.
        final Integer _tmp;
        if (entity.is_attention() == null) {
          _tmp = null;
        } else {
          _tmp = entity.is_attention() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getSurface_img() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSurface_img());
        }
      }
    };
    this.__deletionAdapterOfSubscription = new EntityDeletionOrUpdateAdapter<Subscription>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The delete matches on id alone and ignores the object's other fields. An id with no row
        // deletes nothing.
        return "DELETE FROM `VallaTix_InfoResource` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Subscription entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfSubscription = new EntityDeletionOrUpdateAdapter<Subscription>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `VallaTix_InfoResource` SET `id` = ?,`subscription_id` = ?,`name` = ?,`update_cnt` = ?,`is_attention` = ?,`surface_img` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Subscription entity) {
        // The first id sets the column and the seventh picks the row. Both come from the same
        // getId, so an update keeps the row's id.
        statement.bindLong(1, entity.getId());
        if (entity.getSubscription_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSubscription_id());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getUpdate_cnt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getUpdate_cnt());
        }
        final Integer _tmp;
        if (entity.is_attention() == null) {
          _tmp = null;
        } else {
          _tmp = entity.is_attention() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getSurface_img() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSurface_img());
        }
        // This binds the WHERE id. An entity whose id matches no row updates nothing.
        statement.bindLong(7, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM VallaTix_InfoResource";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM VallaTix_InfoResource WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Subscription info, final Continuation<? super Unit> $completion) {
    // With the transaction flag set, CoroutinesRoom runs the callable on Room's transaction
    // executor, not on the caller's thread. The suspending call resumes once the write has
    // finished.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubscription.insert(info);
          // This runs only if insert returned. If insert throws, for example on an id clash under
          // ABORT, endTransaction rolls back and the exception reaches the caller.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<Subscription> infoList, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction for the whole list: if any row fails, none is kept.
        __db.beginTransaction();
        try {
          // The list is inserted row by row in its order. An empty list writes nothing.
          __insertionAdapterOfSubscription.insert(infoList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public int delete(final Subscription info) {
    // This throws when called from a coroutine context taken from a suspending Room transaction.
    // The blocking write cannot join that transaction.
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE removed, which is 0 when no row had this id.
      _total += __deletionAdapterOfSubscription.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Subscription info) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // This returns the number of rows changed, 0 when no row has this id. A constraint break
      // aborts, throws and rolls back.
      _total += __updateAdapterOfSubscription.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it returns to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // This removes every row. Its count of deleted rows is not passed on.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id fills the single placeholder of the shared DELETE.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Unlike delete(Subscription), the number of removed rows is dropped, so a missing id goes
        // unnoticed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Subscription>> queryAllLiveData() {
    // This query has no ORDER BY, unlike queryAll, so rows come in whatever order SQLite returns.
    final String _sql = "SELECT * FROM VallaTix_InfoResource";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns whenever Room marks VallaTix_InfoResource as changed; the statement is kept for every rerun.
    return __db.getInvalidationTracker().createLiveData(new String[] {"VallaTix_InfoResource"}, false, new Callable<List<Subscription>>() {
      @Override
      public List<Subscription> call() throws Exception {
        // Each pass runs off the main thread when an active observer needs fresh data. The false
        // flag reads without wrapping the query in a transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every pass, so they hold whatever order
          // SELECT * gives the columns. A missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUpdateCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_cnt");
          final int _cursorIndexOfIsAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "is_attention");
          final int _cursorIndexOfSurfaceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_img");
          // The list is sized to the row count. An empty table gives an empty list, never null.
          final List<Subscription> _result = new ArrayList<Subscription>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Subscription _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSubscription_id;
            if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
              _tmpSubscription_id = null;
            } else {
              _tmpSubscription_id = _cursor.getString(_cursorIndexOfSubscriptionId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Double _tmpUpdate_cnt;
            if (_cursor.isNull(_cursorIndexOfUpdateCnt)) {
              _tmpUpdate_cnt = null;
            } else {
              // update_cnt reads back as a Double; a NULL stays null and is not turned into 0.0.
              _tmpUpdate_cnt = _cursor.getDouble(_cursorIndexOfUpdateCnt);
            }
            final Boolean _tmpIs_attention;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAttention)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAttention);
            }
            if (_tmp == null) {
              _tmpIs_attention = null;
            } else {
              // Any nonzero value reads as true: 0 gives false and NULL gives null.
              _tmpIs_attention = _tmp != 0;
            }
            final String _tmpSurface_img;
            if (_cursor.isNull(_cursorIndexOfSurfaceImg)) {
              _tmpSurface_img = null;
            } else {
              _tmpSurface_img = _cursor.getString(_cursorIndexOfSurfaceImg);
            }
            // Each row becomes a new Subscription, built with its arguments in column order: id,
            // subscription_id, name, update_cnt, is_attention and surface_img.
            _item = new Subscription(_tmpId,_tmpSubscription_id,_tmpName,_tmpUpdate_cnt,_tmpIs_attention,_tmpSurface_img);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each pass even when mapping throws. The statement stays
          // open for the next pass.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object goes back to Room's pool only when the garbage collector finalizes this
        // callable.
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public List<Subscription> queryAll() {
    // Rows come sorted by ascending id; for example, ids 5, 2 and 9 come back as 2, 5 and 9.
    final String _sql = "SELECT * FROM VallaTix_InfoResource ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This makes the same check as the blocking writes before reading on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUpdateCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_cnt");
      final int _cursorIndexOfIsAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "is_attention");
      final int _cursorIndexOfSurfaceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_img");
      // As in the LiveData query, an empty table gives an empty list, not null.
      final List<Subscription> _result = new ArrayList<Subscription>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Subscription _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSubscription_id;
        if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
          _tmpSubscription_id = null;
        } else {
          _tmpSubscription_id = _cursor.getString(_cursorIndexOfSubscriptionId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Double _tmpUpdate_cnt;
        if (_cursor.isNull(_cursorIndexOfUpdateCnt)) {
          _tmpUpdate_cnt = null;
        } else {
          _tmpUpdate_cnt = _cursor.getDouble(_cursorIndexOfUpdateCnt);
        }
        final Boolean _tmpIs_attention;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAttention)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAttention);
        }
        if (_tmp == null) {
          _tmpIs_attention = null;
        } else {
          _tmpIs_attention = _tmp != 0;
        }
        final String _tmpSurface_img;
        if (_cursor.isNull(_cursorIndexOfSurfaceImg)) {
          _tmpSurface_img = null;
        } else {
          _tmpSurface_img = _cursor.getString(_cursorIndexOfSurfaceImg);
        }
        _item = new Subscription(_tmpId,_tmpSubscription_id,_tmpName,_tmpUpdate_cnt,_tmpIs_attention,_tmpSurface_img);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData query, the statement goes back to the pool as soon as this single read
      // ends.
      _statement.release();
    }
  }

  @Override
  public Subscription query(final long id) {
    final String _sql = "SELECT * FROM VallaTix_InfoResource WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id fills the one placeholder, matching the argument count passed to acquire.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUpdateCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_cnt");
      final int _cursorIndexOfIsAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "is_attention");
      final int _cursorIndexOfSurfaceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_img");
      final Subscription _result;
      // Null when no row has this id.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSubscription_id;
        if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
          _tmpSubscription_id = null;
        } else {
          _tmpSubscription_id = _cursor.getString(_cursorIndexOfSubscriptionId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Double _tmpUpdate_cnt;
        if (_cursor.isNull(_cursorIndexOfUpdateCnt)) {
          _tmpUpdate_cnt = null;
        } else {
          _tmpUpdate_cnt = _cursor.getDouble(_cursorIndexOfUpdateCnt);
        }
        final Boolean _tmpIs_attention;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAttention)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAttention);
        }
        if (_tmp == null) {
          _tmpIs_attention = null;
        } else {
          _tmpIs_attention = _tmp != 0;
        }
        final String _tmpSurface_img;
        if (_cursor.isNull(_cursorIndexOfSurfaceImg)) {
          _tmpSurface_img = null;
        } else {
          _tmpSurface_img = _cursor.getString(_cursorIndexOfSurfaceImg);
        }
        // The same column mapping as the list queries is applied to the first row only.
        _result = new Subscription(_tmpId,_tmpSubscription_id,_tmpName,_tmpUpdate_cnt,_tmpIs_attention,_tmpSurface_img);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed; the Boolean column is converted inline in the binds and the
    // queries.
    return Collections.emptyList();
  }
}
