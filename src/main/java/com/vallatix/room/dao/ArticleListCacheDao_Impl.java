/*
 * Maps ArticleInfo objects to rows of the VallaTix_ArticleInfo table and back, through SQLite
 * statements run on one shared RoomDatabase. Writes go through prebuilt adapters or shared
 * statements that bind each entity field to a numbered placeholder, storing nullable booleans as
 * 1, 0 or NULL. Each write runs inside its own transaction, which rolls back if a step throws.
 * Reads run a SELECT, look up column positions once, then rebuild one ArticleInfo per row, turning
 * NULL columns back into null fields and nonzero integers into true. Pooled statement objects are
 * acquired before use and released in finally blocks so later calls can reuse them.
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

import com.vallatix.room.entity.ArticleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed DAO over VallaTix_ArticleInfo. insert, insertAll and deleteAll suspend and run on
 * Room's coroutine path. The other methods block the calling thread and check that they are not
 * called from inside a suspending transaction.
 */
public final class ArticleListCacheDao_Impl implements ArticleListCacheDao {
  /**
   * Database that every adapter and shared statement below is bound to; it also supplies the
   * transaction calls and the invalidation tracker used by queryAllLiveData.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole ArticleInfo with INSERT OR REPLACE; insert passes it one entity and insertAll
   * passes it a list.
   */
  private final EntityInsertionAdapter<ArticleInfo> __insertionAdapterOfArticleInfo;

  /**
   * Deletes by primary key only, so the other fields of the passed entity have no effect on which
   * row goes.
   */
  private final EntityDeletionOrUpdateAdapter<ArticleInfo> __deletionAdapterOfArticleInfo;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<ArticleInfo> __updateAdapterOfArticleInfo;

  /**
   * Deletes by a bare id, for callers that have no entity object in hand.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Unconditional delete of every row; it has no placeholders, so nothing is bound before running
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Changes only the title of one row; placeholder 1 is the title and placeholder 2 is the id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateById;

  /**
   * Builds all adapters and shared statements up front. Each one supplies only its SQL text and,
   * for the adapters, its binding rules; the Room base classes handle compiling and reusing the
   * statements.
   */
  public ArticleListCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleInfo = new EntityInsertionAdapter<ArticleInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means an incoming row that clashes with an existing row on a primary or
        // unique key removes the old row and takes its place, so inserting the same article twice
        // leaves one row. nullif(?, 0) turns an id of 0 into NULL; SQLite then picks a fresh key
        // when id is the table's integer primary key, so a new entity can be built with id 0.
        return "INSERT OR REPLACE INTO `VallaTix_ArticleInfo` (`id`,`entry_id`,`entry_type`,`feed_source`,`title`,`url`,`pub_time`,`surface_url`,`organization`,`has_read`,`description`,`is_hot`,`is_update`,`read_progress`,`subscription_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ArticleInfo entity) {
        // Placeholder numbers follow the column list in createQuery, 1 for id through 15 for
        // subscription_id; reordering either side without the other writes values into the wrong
        // columns. id is a primitive long, so it is bound without a null check.
        statement.bindLong(1, entity.getId());
        // Each nullable field gets bindNull when absent, so the column stores SQL NULL rather than
        // a placeholder value such as 0 or an empty string.
        if (entity.getEntry_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEntry_id());
        }
        if (entity.getEntry_type() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getEntry_type());
        }
        if (entity.getFeed_source() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getFeed_source());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUrl());
        }
        if (entity.getPub_time() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getPub_time());
        }
        if (entity.getSurface_url() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSurface_url());
        }
        if (entity.getOrganization() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOrganization());
        }
        // Boolean fields are stored as integers in three states: true becomes 1, false becomes 0
        // and null stays NULL. For example, has_read = false gives placeholder 10 the value 0. The
        // read side maps any nonzero value back to true.
        final Integer _tmp;
        if (entity.getHas_read() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHas_read() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDescription());
        }
        final Integer _tmp_1;
        if (entity.is_hot() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.is_hot() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.is_update() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.is_update() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_2);
        }
        // read_progress is the only floating-point column and is bound with bindDouble, so a value
        // such as 0.5 is stored as 0.5 rather than rounded.
        if (entity.getRead_progress() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getRead_progress());
        }
        if (entity.getSubscription_id() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSubscription_id());
        }
      }
    };
    this.__deletionAdapterOfArticleInfo = new EntityDeletionOrUpdateAdapter<ArticleInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `VallaTix_ArticleInfo` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ArticleInfo entity) {
        // Only the id reaches the statement, so an entity whose other fields differ from the
        // stored row still deletes that row.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfArticleInfo = new EntityDeletionOrUpdateAdapter<ArticleInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint violation, for example giving a unique column a value
        // another row already holds, undo this statement's changes and throw. update() then never
        // marks its transaction successful. id appears both as the first SET value and in WHERE,
        // so the key is written back unchanged.
        return "UPDATE OR ABORT `VallaTix_ArticleInfo` SET `id` = ?,`entry_id` = ?,`entry_type` = ?,`feed_source` = ?,`title` = ?,`url` = ?,`pub_time` = ?,`surface_url` = ?,`organization` = ?,`has_read` = ?,`description` = ?,`is_hot` = ?,`is_update` = ?,`read_progress` = ?,`subscription_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ArticleInfo entity) {
        // Placeholders 1 to 15 mirror the insertion adapter's binding exactly; keep the two in
        // step when a column is added or retyped.
        statement.bindLong(1, entity.getId());
        if (entity.getEntry_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEntry_id());
        }
        if (entity.getEntry_type() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getEntry_type());
        }
        if (entity.getFeed_source() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getFeed_source());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUrl());
        }
        if (entity.getPub_time() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getPub_time());
        }
        if (entity.getSurface_url() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSurface_url());
        }
        if (entity.getOrganization() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOrganization());
        }
        final Integer _tmp;
        if (entity.getHas_read() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHas_read() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDescription());
        }
        final Integer _tmp_1;
        if (entity.is_hot() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.is_hot() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.is_update() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.is_update() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_2);
        }
        if (entity.getRead_progress() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getRead_progress());
        }
        if (entity.getSubscription_id() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSubscription_id());
        }
        // Placeholder 16 feeds the WHERE clause. Because placeholder 1 holds the same value, the
        // row keeps its key: an entity with id 42 matches row 42 and writes 42 back into id.
        statement.bindLong(16, entity.getId());
      }
    };
    // Unlike the deletion adapter, this takes a bare id, so callers need not load the entity
    // first.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM VallaTix_ArticleInfo WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM VallaTix_ArticleInfo";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE VallaTix_ArticleInfo SET title=? WHERE id=?";
        return _query;
      }
    };
  }

  /**
   * Suspending single insert-or-replace; the continuation resumes the caller with Unit once the
   * transaction has ended.
   */
  @Override
  public Object insert(final ArticleInfo articleInfo, final Continuation<? super kotlin.Unit> $completion) {
    // The true flag marks the block as transactional for Room's coroutine dispatching; the
    // callable still opens and closes the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfArticleInfo.insert(articleInfo);
          // Reached only if insert returned without throwing; endTransaction in finally commits
          // when this flag is set and rolls back otherwise.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<ArticleInfo> articleInfoList, final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted under one transaction, so if any element fails, rows
          // already written for earlier elements are rolled back too. An empty list commits with
          // no change. Two elements with the same nonzero id leave the later one's values, because
          // the second insert replaces the first.
          __insertionAdapterOfArticleInfo.insert(articleInfoList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking single-entity delete, keyed by the entity's id.
   */
  @Override
  public int delete(final ArticleInfo articleInfo) {
    // Fails fast when the calling thread is running a suspending Room transaction; call this from
    // plain blocking code instead.
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, so the result is 1 when a row with that id
      // existed and 0 when none did.
      _total +=__deletionAdapterOfArticleInfo.handle(articleInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking full-row update, keyed by the entity's id.
   */
  @Override
  public int update(final ArticleInfo articleInfo) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows changed: 0 when no row has the entity's id, and in that case no
      // row is inserted either.
      _total +=__updateAdapterOfArticleInfo.handle(articleInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking delete by id on the calling thread. No row count is returned, so callers cannot tell
   * whether a row existed.
   */
  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken from its holder and released in the outer finally so the next
    // caller can reuse it, whether or not the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // An id that matches no row simply deletes nothing; no exception results.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Suspending bulk delete; the shared statement is acquired inside call(), on the thread Room
   * runs the block on, and released there too.
   */
  @Override
  public Object deleteAll(final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // No argument is bound, so every row of the table is removed in one statement; on an empty
        // table this commits with no effect.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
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

  /**
   * Blocking partial update that writes the title column alone and leaves every other column, such
   * as has_read and read_progress, as stored.
   */
  @Override
  public void updateById(final long id, final String title) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateById.acquire();
    int _argIndex = 1;
    // A null title binds NULL, which clears the stored title rather than skipping the update.
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    // Bound second because the SQL lists title=? before id=?; for example updateById(7, "News")
    // sets the title of row 7 only.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateById.release(_stmt);
    }
  }


  /**
   * Blocking read of the whole table; the list is built in full before the cursor closes, so
   * callers hold no database resources afterwards.
   */
  @Override
  @NonNull
  public List<ArticleInfo> queryAll() {
    // Newest first by pub_time. SQLite sorts NULL as the smallest value, so under DESC the rows
    // with no pub_time come last.
    final String _sql = "SELECT * FROM VallaTix_ArticleInfo ORDER BY pub_time DESC";
    // The second argument is the placeholder count, zero here; the pooled query object goes back
    // to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag returns the cursor directly instead of a copied one, so it stays open until
    // the finally block closes it; null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if the result lacks a column, so a renamed column fails here instead of yielding silently
      // empty fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
      final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
      final int _cursorIndexOfFeedSource = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_source");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPubTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_time");
      final int _cursorIndexOfSurfaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_url");
      final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
      final int _cursorIndexOfIsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update");
      final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      // Presized to the row count so adding items does not grow the list; an empty table yields an
      // empty list, never null.
      final List<ArticleInfo> _result = new ArrayList<ArticleInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ArticleInfo _item;
        final long _tmpId;
        // id is read without a null check because it maps to a primitive long field.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpEntry_id;
        // Every nullable column is checked with isNull first, because getInt, getLong and
        // getDouble would read NULL as 0 and the field could no longer tell a missing value from a
        // real zero.
        if (_cursor.isNull(_cursorIndexOfEntryId)) {
          _tmpEntry_id = null;
        } else {
          _tmpEntry_id = _cursor.getString(_cursorIndexOfEntryId);
        }
        final Integer _tmpEntry_type;
        if (_cursor.isNull(_cursorIndexOfEntryType)) {
          _tmpEntry_type = null;
        } else {
          _tmpEntry_type = _cursor.getInt(_cursorIndexOfEntryType);
        }
        final Integer _tmpFeed_source;
        if (_cursor.isNull(_cursorIndexOfFeedSource)) {
          _tmpFeed_source = null;
        } else {
          _tmpFeed_source = _cursor.getInt(_cursorIndexOfFeedSource);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Long _tmpPub_time;
        if (_cursor.isNull(_cursorIndexOfPubTime)) {
          _tmpPub_time = null;
        } else {
          _tmpPub_time = _cursor.getLong(_cursorIndexOfPubTime);
        }
        final String _tmpSurface_url;
        if (_cursor.isNull(_cursorIndexOfSurfaceUrl)) {
          _tmpSurface_url = null;
        } else {
          _tmpSurface_url = _cursor.getString(_cursorIndexOfSurfaceUrl);
        }
        final String _tmpOrganization;
        if (_cursor.isNull(_cursorIndexOfOrganization)) {
          _tmpOrganization = null;
        } else {
          _tmpOrganization = _cursor.getString(_cursorIndexOfOrganization);
        }
        final Boolean _tmpHas_read;
        final Integer _tmp;
        // Two-step conversion: the integer is read first, then NULL stays null and any nonzero
        // value becomes true, so a stored 2 reads back as true and a stored 0 as false.
        if (_cursor.isNull(_cursorIndexOfHasRead)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        }
        if (_tmp == null) {
          _tmpHas_read = null;
        } else {
          _tmpHas_read = _tmp != 0;
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Boolean _tmpIs_hot;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsHot)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHot);
        }
        if (_tmp_1 == null) {
          _tmpIs_hot = null;
        } else {
          _tmpIs_hot = _tmp_1 != 0;
        }
        final Boolean _tmpIs_update;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsUpdate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpdate);
        }
        if (_tmp_2 == null) {
          _tmpIs_update = null;
        } else {
          _tmpIs_update = _tmp_2 != 0;
        }
        final Double _tmpRead_progress;
        if (_cursor.isNull(_cursorIndexOfReadProgress)) {
          _tmpRead_progress = null;
        } else {
          _tmpRead_progress = _cursor.getDouble(_cursorIndexOfReadProgress);
        }
        final String _tmpSubscription_id;
        if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
          _tmpSubscription_id = null;
        } else {
          _tmpSubscription_id = _cursor.getString(_cursorIndexOfSubscriptionId);
        }
        // Arguments must follow the order of ArticleInfo's constructor, id first and
        // subscription_id last; a swap between two same-typed fields would compile but mix up
        // data.
        _item = new ArticleInfo(_tmpId,_tmpEntry_id,_tmpEntry_type,_tmpFeed_source,_tmpTitle,_tmpUrl,_tmpPub_time,_tmpSurface_url,_tmpOrganization,_tmpHas_read,_tmpDescription,_tmpIs_hot,_tmpIs_update,_tmpRead_progress,_tmpSubscription_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking filtered read, using the same row mapping as queryAll() but restricted to one
   * subscription_id.
   */
  @Override
  public List<ArticleInfo> queryAll(final String type) {
    // The argument is matched against subscription_id. A null argument binds NULL, and
    // subscription_id = NULL is never true in SQL, so the result is an empty list rather than the
    // rows whose subscription_id is NULL.
    final String _sql = "SELECT * FROM VallaTix_ArticleInfo where subscription_id = ? ORDER BY pub_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
      final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
      final int _cursorIndexOfFeedSource = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_source");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPubTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_time");
      final int _cursorIndexOfSurfaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_url");
      final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
      final int _cursorIndexOfIsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update");
      final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      final List<ArticleInfo> _result = new ArrayList<ArticleInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ArticleInfo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpEntry_id;
        if (_cursor.isNull(_cursorIndexOfEntryId)) {
          _tmpEntry_id = null;
        } else {
          _tmpEntry_id = _cursor.getString(_cursorIndexOfEntryId);
        }
        final Integer _tmpEntry_type;
        if (_cursor.isNull(_cursorIndexOfEntryType)) {
          _tmpEntry_type = null;
        } else {
          _tmpEntry_type = _cursor.getInt(_cursorIndexOfEntryType);
        }
        final Integer _tmpFeed_source;
        if (_cursor.isNull(_cursorIndexOfFeedSource)) {
          _tmpFeed_source = null;
        } else {
          _tmpFeed_source = _cursor.getInt(_cursorIndexOfFeedSource);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Long _tmpPub_time;
        if (_cursor.isNull(_cursorIndexOfPubTime)) {
          _tmpPub_time = null;
        } else {
          _tmpPub_time = _cursor.getLong(_cursorIndexOfPubTime);
        }
        final String _tmpSurface_url;
        if (_cursor.isNull(_cursorIndexOfSurfaceUrl)) {
          _tmpSurface_url = null;
        } else {
          _tmpSurface_url = _cursor.getString(_cursorIndexOfSurfaceUrl);
        }
        final String _tmpOrganization;
        if (_cursor.isNull(_cursorIndexOfOrganization)) {
          _tmpOrganization = null;
        } else {
          _tmpOrganization = _cursor.getString(_cursorIndexOfOrganization);
        }
        final Boolean _tmpHas_read;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasRead)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        }
        if (_tmp == null) {
          _tmpHas_read = null;
        } else {
          _tmpHas_read = _tmp != 0;
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Boolean _tmpIs_hot;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsHot)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHot);
        }
        if (_tmp_1 == null) {
          _tmpIs_hot = null;
        } else {
          _tmpIs_hot = _tmp_1 != 0;
        }
        final Boolean _tmpIs_update;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsUpdate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpdate);
        }
        if (_tmp_2 == null) {
          _tmpIs_update = null;
        } else {
          _tmpIs_update = _tmp_2 != 0;
        }
        final Double _tmpRead_progress;
        if (_cursor.isNull(_cursorIndexOfReadProgress)) {
          _tmpRead_progress = null;
        } else {
          _tmpRead_progress = _cursor.getDouble(_cursorIndexOfReadProgress);
        }
        final String _tmpSubscription_id;
        if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
          _tmpSubscription_id = null;
        } else {
          _tmpSubscription_id = _cursor.getString(_cursorIndexOfSubscriptionId);
        }
        _item = new ArticleInfo(_tmpId,_tmpEntry_id,_tmpEntry_type,_tmpFeed_source,_tmpTitle,_tmpUrl,_tmpPub_time,_tmpSurface_url,_tmpOrganization,_tmpHas_read,_tmpDescription,_tmpIs_hot,_tmpIs_update,_tmpRead_progress,_tmpSubscription_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking lookup of a single row by primary key.
   */
  @Override
  public ArticleInfo query(final long id) {
    final String _sql = "SELECT * FROM VallaTix_ArticleInfo WHERE id=?";
    // One placeholder, filled by the id bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
      final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
      final int _cursorIndexOfFeedSource = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_source");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPubTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_time");
      final int _cursorIndexOfSurfaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_url");
      final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
      final int _cursorIndexOfIsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update");
      final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      final ArticleInfo _result;
      // moveToFirst is false when no row has this id; the method then returns null instead of
      // throwing, so callers must handle null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpEntry_id;
        if (_cursor.isNull(_cursorIndexOfEntryId)) {
          _tmpEntry_id = null;
        } else {
          _tmpEntry_id = _cursor.getString(_cursorIndexOfEntryId);
        }
        final Integer _tmpEntry_type;
        if (_cursor.isNull(_cursorIndexOfEntryType)) {
          _tmpEntry_type = null;
        } else {
          _tmpEntry_type = _cursor.getInt(_cursorIndexOfEntryType);
        }
        final Integer _tmpFeed_source;
        if (_cursor.isNull(_cursorIndexOfFeedSource)) {
          _tmpFeed_source = null;
        } else {
          _tmpFeed_source = _cursor.getInt(_cursorIndexOfFeedSource);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Long _tmpPub_time;
        if (_cursor.isNull(_cursorIndexOfPubTime)) {
          _tmpPub_time = null;
        } else {
          _tmpPub_time = _cursor.getLong(_cursorIndexOfPubTime);
        }
        final String _tmpSurface_url;
        if (_cursor.isNull(_cursorIndexOfSurfaceUrl)) {
          _tmpSurface_url = null;
        } else {
          _tmpSurface_url = _cursor.getString(_cursorIndexOfSurfaceUrl);
        }
        final String _tmpOrganization;
        if (_cursor.isNull(_cursorIndexOfOrganization)) {
          _tmpOrganization = null;
        } else {
          _tmpOrganization = _cursor.getString(_cursorIndexOfOrganization);
        }
        final Boolean _tmpHas_read;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasRead)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        }
        if (_tmp == null) {
          _tmpHas_read = null;
        } else {
          _tmpHas_read = _tmp != 0;
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Boolean _tmpIs_hot;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsHot)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHot);
        }
        if (_tmp_1 == null) {
          _tmpIs_hot = null;
        } else {
          _tmpIs_hot = _tmp_1 != 0;
        }
        final Boolean _tmpIs_update;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsUpdate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpdate);
        }
        if (_tmp_2 == null) {
          _tmpIs_update = null;
        } else {
          _tmpIs_update = _tmp_2 != 0;
        }
        final Double _tmpRead_progress;
        if (_cursor.isNull(_cursorIndexOfReadProgress)) {
          _tmpRead_progress = null;
        } else {
          _tmpRead_progress = _cursor.getDouble(_cursorIndexOfReadProgress);
        }
        final String _tmpSubscription_id;
        if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
          _tmpSubscription_id = null;
        } else {
          _tmpSubscription_id = _cursor.getString(_cursorIndexOfSubscriptionId);
        }
        // Only the first row is read; any further rows in the cursor are ignored.
        _result = new ArticleInfo(_tmpId,_tmpEntry_id,_tmpEntry_type,_tmpFeed_source,_tmpTitle,_tmpUrl,_tmpPub_time,_tmpSurface_url,_tmpOrganization,_tmpHas_read,_tmpDescription,_tmpIs_hot,_tmpIs_update,_tmpRead_progress,_tmpSubscription_id);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ArticleInfo>> queryAllLiveData() {
    // Same SQL as queryAll(), but the query object stays alive for the LiveData instead of being
    // released after one read.
    final String _sql = "SELECT * FROM VallaTix_ArticleInfo ORDER BY pub_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs call() once when first observed and again whenever Room marks
    // VallaTix_ArticleInfo as changed. The false flag means each rerun is not wrapped in a
    // transaction. The single _statement is reused by every rerun.
    return __db.getInvalidationTracker().createLiveData(new String[] {"VallaTix_ArticleInfo"}, false, new Callable<List<ArticleInfo>>() {
      @Override
      public List<ArticleInfo> call() throws Exception {
        // Runs on every recompute; the cursor is closed after each run but _statement is not, so
        // later recomputes can use it again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
          final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
          final int _cursorIndexOfFeedSource = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_source");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPubTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_time");
          final int _cursorIndexOfSurfaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_url");
          final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
          final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
          final int _cursorIndexOfIsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update");
          final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "read_progress");
          final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
          // Each rerun builds a fresh list, so observers receive a new list object instead of a
          // changed one.
          final List<ArticleInfo> _result = new ArrayList<ArticleInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ArticleInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpEntry_id;
            if (_cursor.isNull(_cursorIndexOfEntryId)) {
              _tmpEntry_id = null;
            } else {
              _tmpEntry_id = _cursor.getString(_cursorIndexOfEntryId);
            }
            final Integer _tmpEntry_type;
            if (_cursor.isNull(_cursorIndexOfEntryType)) {
              _tmpEntry_type = null;
            } else {
              _tmpEntry_type = _cursor.getInt(_cursorIndexOfEntryType);
            }
            final Integer _tmpFeed_source;
            if (_cursor.isNull(_cursorIndexOfFeedSource)) {
              _tmpFeed_source = null;
            } else {
              _tmpFeed_source = _cursor.getInt(_cursorIndexOfFeedSource);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final Long _tmpPub_time;
            if (_cursor.isNull(_cursorIndexOfPubTime)) {
              _tmpPub_time = null;
            } else {
              _tmpPub_time = _cursor.getLong(_cursorIndexOfPubTime);
            }
            final String _tmpSurface_url;
            if (_cursor.isNull(_cursorIndexOfSurfaceUrl)) {
              _tmpSurface_url = null;
            } else {
              _tmpSurface_url = _cursor.getString(_cursorIndexOfSurfaceUrl);
            }
            final String _tmpOrganization;
            if (_cursor.isNull(_cursorIndexOfOrganization)) {
              _tmpOrganization = null;
            } else {
              _tmpOrganization = _cursor.getString(_cursorIndexOfOrganization);
            }
            final Boolean _tmpHas_read;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasRead)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasRead);
            }
            if (_tmp == null) {
              _tmpHas_read = null;
            } else {
              _tmpHas_read = _tmp != 0;
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Boolean _tmpIs_hot;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsHot)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsHot);
            }
            if (_tmp_1 == null) {
              _tmpIs_hot = null;
            } else {
              _tmpIs_hot = _tmp_1 != 0;
            }
            final Boolean _tmpIs_update;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsUpdate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpdate);
            }
            if (_tmp_2 == null) {
              _tmpIs_update = null;
            } else {
              _tmpIs_update = _tmp_2 != 0;
            }
            final Double _tmpRead_progress;
            if (_cursor.isNull(_cursorIndexOfReadProgress)) {
              _tmpRead_progress = null;
            } else {
              _tmpRead_progress = _cursor.getDouble(_cursorIndexOfReadProgress);
            }
            final String _tmpSubscription_id;
            if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
              _tmpSubscription_id = null;
            } else {
              _tmpSubscription_id = _cursor.getString(_cursorIndexOfSubscriptionId);
            }
            _item = new ArticleInfo(_tmpId,_tmpEntry_id,_tmpEntry_type,_tmpFeed_source,_tmpTitle,_tmpUrl,_tmpPub_time,_tmpSurface_url,_tmpOrganization,_tmpHas_read,_tmpDescription,_tmpIs_hot,_tmpIs_update,_tmpRead_progress,_tmpSubscription_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; releasing _statement at this point would leave the
          // next rerun without a query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when the callable is garbage collected, which happens once
        // the LiveData no longer references it.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every column maps to a String, a boxed number, a double or an
   * integer-coded Boolean that the binding code converts itself, so no TypeConverter classes are
   * needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
