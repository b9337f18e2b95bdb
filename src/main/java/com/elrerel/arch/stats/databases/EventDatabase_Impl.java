/*
 * Builds the SQLite open helper for a version-3 schema of three tables, checks an existing file
 * against the expected columns, and hands out one DAO per table. On open, RoomOpenHelper calls
 * createAllTables for a new file, compares the identity hash stored in room_master_table with the
 * one passed here, and validates the schema after migrations. onOpen then stores the database and
 * starts the invalidation tracker, which watches all three tables so DAO queries can be told of
 * writes. clearAllTables, the DAO getters and the tracker all share this one database instance.
 */
package com.elrerel.arch.stats.databases;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Schema version 3: event_log, pay_order and push_task, as the entities declare them (push_task as
 * RoomMigration.MIGRATION_2_3 creates it).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDatabase_Impl extends EventDatabase {
  // Each DAO is created lazily, once, by its getter; volatile makes a finished assignment visible
  // to threads that read the field without the lock.
  private volatile EventLogDao _eventLogDao;

  private volatile PayOrderDao _payOrderDao;

  private volatile PushTaskDao _pushTaskDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 3 is the schema version; opening a file with a lower version runs the migrations supplied to
    // the database builder, so the version has to change with any schema change here.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags must match onValidateSchema exactly, or an existing file
        // fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event_log` (`id` TEXT NOT NULL, `event_name` TEXT NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pay_order` (`order_id` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`order_id`))");
        // id has no NOT NULL, unlike the other keys, and index is quoted with backticks because
        // INDEX is an SQL keyword.
        db.execSQL("CREATE TABLE IF NOT EXISTS `push_task` (`id` INTEGER, `task_key` TEXT NOT NULL, `task_id` TEXT NOT NULL, `room_id` TEXT NOT NULL, `state` INTEGER NOT NULL, `index` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity hash; RoomOpenHelper compares it with the hash passed
        // at construction when an existing file is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '072c5caa752b788ca6fee05f07d2f2cf')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used for destructive migration: all data is dropped, then each callback's
        // onDestructiveMigration runs, and RoomOpenHelper recreates the tables afterwards.
        db.execSQL("DROP TABLE IF EXISTS `event_log`");
        db.execSQL("DROP TABLE IF EXISTS `pay_order`");
        db.execSQL("DROP TABLE IF EXISTS `push_task`");
        // mCallbacks is null when no callback was registered, hence the check before each loop.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored and the tracker set up before the callbacks run, so the callbacks
        // can already use both.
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
        // Drops any FTS content sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected shape of event_log; the Column arguments are name, SQL type, not-null flag,
        // position in the primary key (0 for none) and default value.
        final HashMap<String, TableInfo.Column> _columnsEventLog = new HashMap<String, TableInfo.Column>(3);
        _columnsEventLog.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("event_name", new TableInfo.Column("event_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("params", new TableInfo.Column("params", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventLog = new TableInfo("event_log", _columnsEventLog, _foreignKeysEventLog, _indicesEventLog);
        final TableInfo _existingEventLog = TableInfo.read(db, "event_log");
        // TableInfo.read loads the live columns, keys and indices; any difference, even a changed
        // not-null flag, fails the open with both descriptions in the message, and the later
        // tables are not checked.
        if (!_infoEventLog.equals(_existingEventLog)) {
          return new RoomOpenHelper.ValidationResult(false, "event_log(com.elrerel.arch.stats.databases.entity.EventLog).\n"
                  + " Expected:\n" + _infoEventLog + "\n"
                  + " Found:\n" + _existingEventLog);
        }
        final HashMap<String, TableInfo.Column> _columnsPayOrder = new HashMap<String, TableInfo.Column>(3);
        _columnsPayOrder.put("order_id", new TableInfo.Column("order_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayOrder.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayOrder.put("params", new TableInfo.Column("params", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPayOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPayOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayOrder = new TableInfo("pay_order", _columnsPayOrder, _foreignKeysPayOrder, _indicesPayOrder);
        final TableInfo _existingPayOrder = TableInfo.read(db, "pay_order");
        if (!_infoPayOrder.equals(_existingPayOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "pay_order(com.elrerel.arch.stats.databases.entity.PayOrderLog).\n"
                  + " Expected:\n" + _infoPayOrder + "\n"
                  + " Found:\n" + _existingPayOrder);
        }
        final HashMap<String, TableInfo.Column> _columnsPushTask = new HashMap<String, TableInfo.Column>(8);
        // false and 1 mirror the CREATE statement: id is the only nullable column of push_task and
        // its sole primary key column.
        _columnsPushTask.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTask.put("task_key", new TableInfo.Column("task_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTask.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTask.put("room_id", new TableInfo.Column("room_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTask.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTask.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTask.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTask.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushTask = new TableInfo("push_task", _columnsPushTask, _foreignKeysPushTask, _indicesPushTask);
        final TableInfo _existingPushTask = TableInfo.read(db, "push_task");
        if (!_infoPushTask.equals(_existingPushTask)) {
          return new RoomOpenHelper.ValidationResult(false, "push_task(com.elrerel.arch.stats.databases.entity.PushTaskLog).\n"
                  + " Expected:\n" + _infoPushTask + "\n"
                  + " Found:\n" + _existingPushTask);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "072c5caa752b788ca6fee05f07d2f2cf", "072c5caa752b788ca6fee05f07d2f2cf");
    // The file name comes from the builder configuration; the factory from that configuration
    // decides which SQLite open helper is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; writes to these three table names are what the tracker observes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "event_log","pay_order","push_task");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main thread queries, since the deletes
    // and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted table by table inside one transaction, so a failure leaves all three
      // tables unchanged.
      _db.execSQL("DELETE FROM `event_log`");
      _db.execSQL("DELETE FROM `pay_order`");
      _db.execSQL("DELETE FROM `push_task`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the write-ahead log is checkpointed so the deletes reach the
      // main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if the caller already holds one, endTransaction
      // leaves it open and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports as required.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventLogDao.class, EventLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PayOrderDao.class, PayOrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushTaskDao.class, PushTaskDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto migrations are declared, so no spec classes are needed.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty list: every version step, such as 2 to 3, relies on migrations added to the builder by
    // hand.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public EventLogDao eventLogDao() {
    // The fast path reads the volatile field without locking; the second check inside the lock
    // stops two threads from each creating a DAO.
    if (_eventLogDao != null) {
      return _eventLogDao;
    } else {
      synchronized(this) {
        if(_eventLogDao == null) {
          _eventLogDao = new EventLogDao_Impl(this);
        }
        return _eventLogDao;
      }
    }
  }

  @Override
  public PayOrderDao payOrderDao() {
    // Same double check as eventLogDao, keeping one PayOrderDao_Impl per database.
    if (_payOrderDao != null) {
      return _payOrderDao;
    } else {
      synchronized(this) {
        if(_payOrderDao == null) {
          _payOrderDao = new PayOrderDao_Impl(this);
        }
        return _payOrderDao;
      }
    }
  }

  @Override
  public PushTaskDao pushTaskDao() {
    // Same pattern again; each DAO is built with this database.
    if (_pushTaskDao != null) {
      return _pushTaskDao;
    } else {
      synchronized(this) {
        if(_pushTaskDao == null) {
          _pushTaskDao = new PushTaskDao_Impl(this);
        }
        return _pushTaskDao;
      }
    }
  }
}
