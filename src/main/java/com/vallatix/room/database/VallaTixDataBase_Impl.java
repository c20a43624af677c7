/*
 * Builds the SQLite open helper for a version 1 schema of two cache tables, and provides the DAOs
 * and the invalidation tracker around it. On first creation the delegate creates both tables and
 * stores the identity hash. On every open it validates the live schema against the expected column
 * definitions, then records the database and starts the invalidation tracker before user callbacks
 * run. clearAllTables empties both tables in one transaction, then checkpoints and compacts the
 * file. The two DAO getters each lazily create one instance, shared across threads.
 */
package com.vallatix.room.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.vallatix.room.dao.ArticleListCacheDao;
import com.vallatix.room.dao.ArticleListCacheDao_Impl;
import com.vallatix.room.dao.InfoResourceCacheDao;
import com.vallatix.room.dao.InfoResourceCacheDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room.databaseBuilder instantiates for VallaTixDataBase: creates and checks the two cache
 * tables (VallaTix_ArticleInfo from ArticleInfo, VallaTix_InfoResource from Subscription) and
 * hands out one DAO instance of each kind.
 */
public final class VallaTixDataBase_Impl extends VallaTixDataBase {
  /**
   * Created on the first articlListDao call; volatile so that the unlocked null check in the
   * getter only ever sees a fully built instance published by another thread.
   */
  private volatile ArticleListCacheDao _articleListCacheDao;

  /**
   * Same lazy, one-per-database role, for infoResourceListDao.
   */
  private volatile InfoResourceCacheDao _infoResourceCacheDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) sets the schema version to 1. The hash at the end is passed twice, as the
    // current and the legacy hash, and RoomOpenHelper compares it with the one stored in
    // room_master_table when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is the only NOT NULL column, and AUTOINCREMENT lets SQLite assign it; the column list
        // must stay identical to the 15 entries expected in onValidateSchema, or opening fails
        // validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VallaTix_ArticleInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entry_id` TEXT, `entry_type` INTEGER, `feed_source` INTEGER, `title` TEXT, `url` TEXT, `pub_time` INTEGER, `surface_url` TEXT, `organization` TEXT, `has_read` INTEGER, `description` TEXT, `is_hot` INTEGER, `is_update` INTEGER, `read_progress` REAL, `subscription_id` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `VallaTix_InfoResource` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscription_id` TEXT, `name` TEXT, `update_cnt` REAL, `is_attention` INTEGER, `surface_img` TEXT)");
        // The schema hash is kept in a single row; INSERT OR REPLACE keeps it at one row if
        // creation runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b2bc3d3c43f35064e4e5963944d734c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used by fallbackToDestructiveMigration when the version changes.
        db.execSQL("DROP TABLE IF EXISTS `VallaTix_ArticleInfo`");
        // Only the two entity tables are dropped; room_master_table stays, and createAllTables
        // rewrites its row through INSERT OR REPLACE.
        db.execSQL("DROP TABLE IF EXISTS `VallaTix_InfoResource`");
        // Callbacks are notified only after both drops have run.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Reached only for a newly created file, after createAllTables, so user callbacks can
        // already see both tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set and the tracker initialised before user onOpen callbacks run, so
        // that a callback which queries or observes tables finds them ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any full-text sync triggers before migrations run; neither table here is
        // full-text.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape of the first table. Each Column gives the name, SQL type, notNull flag,
        // primary-key position (1 for id, 0 for the rest), default value and origin; the capacity
        // of 15 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsVallaTixArticleInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsVallaTixArticleInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixArticleInfo.put("entry_id", new TableInfo.Column("entry_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixArticleInfo.put("entry_type", new TableInfo.Column("entry_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixArticleInfo.put("feed_source", new TableInfo.Column("feed_source", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixArticleInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixArticleInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixArticleInfo.put("pub_time", new TableInfo.Column("pub_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixArticleInfo.put("surface_url", new TableInfo.Column("surface_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixArticleInfo.put("organization", new TableInfo.Column("organization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixArticleInfo.put("has_read", new TableInfo.Column("has_read", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixArticleInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixArticleInfo.put("is_hot", new TableInfo.Column("is_hot", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixArticleInfo.put("is_update", new TableInfo.Column("is_update", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixArticleInfo.put("read_progress", new TableInfo.Column("read_progress", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixArticleInfo.put("subscription_id", new TableInfo.Column("subscription_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so the live table must declare none either for
        // equals to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVallaTixArticleInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVallaTixArticleInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVallaTixArticleInfo = new TableInfo("VallaTix_ArticleInfo", _columnsVallaTixArticleInfo, _foreignKeysVallaTixArticleInfo, _indicesVallaTixArticleInfo);
        // Reads the table as it exists on disk; a missing, extra or retyped column makes the
        // comparison below false.
        final TableInfo _existingVallaTixArticleInfo = TableInfo.read(db, "VallaTix_ArticleInfo");
        if (!_infoVallaTixArticleInfo.equals(_existingVallaTixArticleInfo)) {
          // The failure message carries both the expected and the found shape, so the open reports
          // a readable difference; the second table is not checked once this returns.
          return new RoomOpenHelper.ValidationResult(false, "VallaTix_ArticleInfo(com.vallatix.room.entity.ArticleInfo).\n"
                  + " Expected:\n" + _infoVallaTixArticleInfo + "\n"
                  + " Found:\n" + _existingVallaTixArticleInfo);
        }
        // Same check for the second table: six columns, with update_cnt expected as REAL.
        final HashMap<String, TableInfo.Column> _columnsVallaTixInfoResource = new HashMap<String, TableInfo.Column>(6);
        _columnsVallaTixInfoResource.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixInfoResource.put("subscription_id", new TableInfo.Column("subscription_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixInfoResource.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixInfoResource.put("update_cnt", new TableInfo.Column("update_cnt", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixInfoResource.put("is_attention", new TableInfo.Column("is_attention", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVallaTixInfoResource.put("surface_img", new TableInfo.Column("surface_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVallaTixInfoResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVallaTixInfoResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVallaTixInfoResource = new TableInfo("VallaTix_InfoResource", _columnsVallaTixInfoResource, _foreignKeysVallaTixInfoResource, _indicesVallaTixInfoResource);
        final TableInfo _existingVallaTixInfoResource = TableInfo.read(db, "VallaTix_InfoResource");
        if (!_infoVallaTixInfoResource.equals(_existingVallaTixInfoResource)) {
          return new RoomOpenHelper.ValidationResult(false, "VallaTix_InfoResource(com.vallatix.room.entity.Subscription).\n"
                  + " Expected:\n" + _infoVallaTixInfoResource + "\n"
                  + " Found:\n" + _existingVallaTixInfoResource);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0b2bc3d3c43f35064e4e5963944d734c", "0b2bc3d3c43f35064e4e5963944d734c");
    // Uses the caller's context, file name and helper factory, with the RoomOpenHelper above as
    // the callback, so that creation, upgrade and open all pass through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text tables and no views; only the two named
    // tables are tracked, so writes to them notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VallaTix_ArticleInfo", "VallaTix_InfoResource");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call made on the main thread unless main-thread queries were allowed, since the
    // deletes and the VACUUM below block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `VallaTix_ArticleInfo`");
      _db.execSQL("DELETE FROM `VallaTix_InfoResource`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws, so the transaction is always closed before the cleanup
      // that follows.
      super.endTransaction();
      // A FULL checkpoint moves the write-ahead-log pages into the main file so that VACUUM can
      // shrink it; the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction
      // from the caller is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO interface; each entry is the list of converter classes that the matching DAO's
    // queries require.
    _typeConvertersMap.put(ArticleListCacheDao.class, ArticleListCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InfoResourceCacheDao.class, InfoResourceCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migrations exist, so this method and getAutoMigrations both return empty
    // collections.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public ArticleListCacheDao articlListDao() {
    // Double-checked locking: once the field is set, the fast path skips the lock, and the second
    // check inside the lock stops two racing threads from each building a DAO.
    if (_articleListCacheDao != null) {
      return _articleListCacheDao;
    } else {
      synchronized(this) {
        if (_articleListCacheDao == null) {
          _articleListCacheDao = new ArticleListCacheDao_Impl(this);
        }
        return _articleListCacheDao;
      }
    }
  }

  @Override
  public InfoResourceCacheDao infoResourceListDao() {
    // Same double-checked pattern for the second DAO, which also locks on this database object.
    if (_infoResourceCacheDao != null) {
      return _infoResourceCacheDao;
    } else {
      synchronized(this) {
        if (_infoResourceCacheDao == null) {
          _infoResourceCacheDao = new InfoResourceCacheDao_Impl(this);
        }
        return _infoResourceCacheDao;
      }
    }
  }
}
