/*
 * Stores and reads PushTaskLog rows in the push_task table of a Room database, and wraps each call
 * in a Sentry child span when a span is active. The constructor builds three statement adapters
 * that map a PushTaskLog's eight fields onto positional SQL parameters. Insert, delete and update
 * each run one adapter inside a transaction on the shared RoomDatabase. The four read methods
 * acquire a pooled query, bind their arguments, walk the cursor and rebuild PushTaskLog objects in
 * the constructor's field order. Each read closes its cursor and releases its query in a finally
 * block, and every method finishes its span there.
 */
package com.elrerel.arch.stats.databases;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrerel.arch.stats.databases.entity.PushTaskLog;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PushTaskDao_Impl implements PushTaskDao {
  // Shared by every adapter and query here: all writes open and close their transactions on it,
  // and all reads run their cursors against it.
  private final RoomDatabase db;

  // Built once in the constructor and reused by insert. Its SQL uses OR ABORT, so a constraint
  // conflict fails the statement instead of replacing or skipping the row.
  private final EntityInsertionAdapter<PushTaskLog> __insertionAdapterOfPushTaskLog;

  // Matches rows by id only; the other seven fields of the passed object play no part in a delete.
  private final EntityDeletionOrUpdateAdapter<PushTaskLog> __deletionAdapterOfPushTaskLog;

  // Rewrites all eight columns of the row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter<PushTaskLog> __updateAdapterOfPushTaskLog;

  // Only wires the three adapters to the given database; no SQL runs here.
  public PushTaskDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfPushTaskLog = new EntityInsertionAdapter<PushTaskLog>(db) {
      @Override
      protected String createQuery() {
        // `index` is backquoted because INDEX is an SQL keyword. The eight placeholders are filled
        // in bind in this same column order.
        return "INSERT OR ABORT INTO `push_task` (`id`,`task_key`,`task_id`,`room_id`,`state`,`index`,`user_id`,`create_time`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PushTaskLog value) {
        // Parameters are 1-based. A null id is bound as SQL NULL rather than skipped, so the
        // placeholder count stays at eight.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskKey());
        }
        if (value.getTaskID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskID());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRoomId());
        }
        // State, index, user id and create time come from getters with no null branch and are
        // always bound as integers.
        stmt.bindLong(5, value.getState());
        stmt.bindLong(6, value.getIndex());
        stmt.bindLong(7, value.getUserID());
        stmt.bindLong(8, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfPushTaskLog = new EntityDeletionOrUpdateAdapter<PushTaskLog>(db) {
      @Override
      protected String createQuery() {
        // If the object's id is null, the WHERE clause becomes id = NULL, which SQL never treats
        // as true, so nothing is deleted.
        return "DELETE FROM `push_task` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PushTaskLog value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfPushTaskLog = new EntityDeletionOrUpdateAdapter<PushTaskLog>(db) {
      @Override
      protected String createQuery() {
        // The id appears twice, once in SET and once in WHERE. Both come from the same getter, so
        // the row keeps its id and is found by it; a null id matches no row.
        return "UPDATE OR ABORT `push_task` SET `id` = ?,`task_key` = ?,`task_id` = ?,`room_id` = ?,`state` = ?,`index` = ?,`user_id` = ?,`create_time` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PushTaskLog value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskKey());
        }
        if (value.getTaskID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskID());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRoomId());
        }
        stmt.bindLong(5, value.getState());
        stmt.bindLong(6, value.getIndex());
        stmt.bindLong(7, value.getUserID());
        stmt.bindLong(8, value.getCreateTime());
        // Parameter 9 feeds the WHERE clause and must mirror parameter 1: an object with id 7
        // yields SET id = 7 ... WHERE id = 7.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(PushTaskLog payOrderLog) {
    // Sentry.getSpan returns the span active for the current scope, if any. When there is none, no
    // child is made and the null checks below skip all tracing.
    ISpan span = Sentry.getSpan();
    ISpan rangeSpan = null;
    if (span != null) {
      rangeSpan = span.startChild("db.sql.room", "com.elrerel.arch.stats.databases.PushTaskDao");
    }
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws otherwise.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // If the insert throws, for example on an OR ABORT conflict, setTransactionSuccessful is
      // skipped and endTransaction in the finally block rolls the transaction back.
      this.__insertionAdapterOfPushTaskLog.insert(payOrderLog);
      this.db.setTransactionSuccessful();
      // The span is marked OK only after the write succeeded. On an exception it is still finished
      // below, but with no status set here.
      if (rangeSpan != null) {
        rangeSpan.setStatus(SpanStatus.OK);
      }
    } finally {
      // Runs even on failure, so the transaction is always closed; it commits only when
      // setTransactionSuccessful was reached.
      this.db.endTransaction();
      if (rangeSpan != null) {
        rangeSpan.finish();
      }
    }
  }

  @Override
  public void delete(PushTaskLog payOrderLog) {
    ISpan span = Sentry.getSpan();
    ISpan rangeSpan = null;
    if (span != null) {
      rangeSpan = span.startChild("db.sql.room", "com.elrerel.arch.stats.databases.PushTaskDao");
    }
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // handle runs the DELETE for this one object and its affected-row count is discarded, so
      // deleting an absent row is silent.
      this.__deletionAdapterOfPushTaskLog.handle(payOrderLog);
      this.db.setTransactionSuccessful();
      if (rangeSpan != null) {
        rangeSpan.setStatus(SpanStatus.OK);
      }
    } finally {
      this.db.endTransaction();
      if (rangeSpan != null) {
        rangeSpan.finish();
      }
    }
  }

  @Override
  public void update(PushTaskLog payOrderLog) {
    ISpan span = Sentry.getSpan();
    ISpan rangeSpan = null;
    if (span != null) {
      rangeSpan = span.startChild("db.sql.room", "com.elrerel.arch.stats.databases.PushTaskDao");
    }
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Same transaction and span handling as delete. The row count from handle is dropped, so
      // updating an id that is not stored changes nothing and raises no error.
      this.__updateAdapterOfPushTaskLog.handle(payOrderLog);
      this.db.setTransactionSuccessful();
      if (rangeSpan != null) {
        rangeSpan.setStatus(SpanStatus.OK);
      }
    } finally {
      this.db.endTransaction();
      if (rangeSpan != null) {
        rangeSpan.finish();
      }
    }
  }

  @Override
  public List<PushTaskLog> list() {
    ISpan span = Sentry.getSpan();
    ISpan rangeSpan = null;
    if (span != null) {
      rangeSpan = span.startChild("db.sql.room", "com.elrerel.arch.stats.databases.PushTaskDao");
    }
    // Reads the whole table with no ORDER BY, so row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM push_task";
    // The pooled query has 0 arguments to match the absence of placeholders, and it goes back to
    // the pool through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    // The null argument means the query runs without a cancellation signal.
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * does not depend
      // on the table's column order. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Presized to the cursor's row count. An empty table yields an empty list, never null.
      final List<PushTaskLog> _result = new ArrayList<PushTaskLog>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and stops after
      // the last.
      while (_cursor.moveToNext()) {
        final PushTaskLog _item;
        final Integer _tmpId;
        // Only the Integer and String fields are checked for NULL; the int and long fields below
        // are read directly.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          // The id is read with getInt into an Integer, matching the nullable id that
          // PushTaskLog's constructor takes.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final String _tmpTaskID;
        if (_cursor.isNull(_cursorIndexOfTaskID)) {
          _tmpTaskID = null;
        } else {
          _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
        }
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final int _tmpUserID;
        _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        // Arguments follow the PushTaskLog constructor's order: id, task key, task ID, room id,
        // state, index, user id, create time.
        _item = new PushTaskLog(_tmpId,_tmpTaskKey,_tmpTaskID,_tmpRoomId,_tmpState,_tmpIndex,_tmpUserID,_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeded or threw, so the cursor, span and pooled query are always
      // closed or returned. Read spans are finished without a status being set.
      _cursor.close();
      if (rangeSpan != null) {
        rangeSpan.finish();
      }
      _statement.release();
    }
  }

  @Override
  public List<PushTaskLog> taskPushRecords(String taskID, int userID) {
    ISpan span = Sentry.getSpan();
    ISpan rangeSpan = null;
    if (span != null) {
      rangeSpan = span.startChild("db.sql.room", "com.elrerel.arch.stats.databases.PushTaskDao");
    }
    // Returns every row for the task and user with the highest id first: ids 3, 9 and 5 come back
    // as 9, 5, 3.
    final String _sql = "SELECT * FROM push_task where  task_id=? and user_id=?   ORDER BY id DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null taskID binds NULL, and task_id = NULL is never true, so the result is then an empty
    // list.
    if (taskID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskID);
    }
    _argIndex = 2;
    // userID is an int widened to long for binding.
    _statement.bindLong(_argIndex, userID);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final List<PushTaskLog> _result = new ArrayList<PushTaskLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PushTaskLog _item_1;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final String _tmpTaskID;
        if (_cursor.isNull(_cursorIndexOfTaskID)) {
          _tmpTaskID = null;
        } else {
          _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
        }
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final int _tmpUserID;
        _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1 = new PushTaskLog(_tmpId,_tmpTaskKey,_tmpTaskID,_tmpRoomId,_tmpState,_tmpIndex,_tmpUserID,_tmpCreateTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      if (rangeSpan != null) {
        rangeSpan.finish();
      }
      _statement.release();
    }
  }

  @Override
  public PushTaskLog lastPushItemByKey(String taskKey, int userID) {
    ISpan span = Sentry.getSpan();
    ISpan rangeSpan = null;
    if (span != null) {
      rangeSpan = span.startChild("db.sql.room", "com.elrerel.arch.stats.databases.PushTaskDao");
    }
    // Only rows with state 1 count, and among them the one with the highest id is returned. For
    // example, matching rows with ids 4 (state 1), 8 (state 0) and 6 (state 1) give id 6.
    final String _sql = "SELECT * FROM push_task where  task_key=? and user_id=?  and  state=1 ORDER BY id DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userID);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final PushTaskLog _result;
      // moveToFirst is false when no row matched, including when taskKey is null, and then null is
      // returned instead of throwing.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final String _tmpTaskID;
        if (_cursor.isNull(_cursorIndexOfTaskID)) {
          _tmpTaskID = null;
        } else {
          _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
        }
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final int _tmpUserID;
        _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result = new PushTaskLog(_tmpId,_tmpTaskKey,_tmpTaskID,_tmpRoomId,_tmpState,_tmpIndex,_tmpUserID,_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (rangeSpan != null) {
        rangeSpan.finish();
      }
      _statement.release();
    }
  }

  @Override
  public PushTaskLog queryByRoomID(String roomID) {
    ISpan span = Sentry.getSpan();
    ISpan rangeSpan = null;
    if (span != null) {
      rangeSpan = span.startChild("db.sql.room", "com.elrerel.arch.stats.databases.PushTaskDao");
    }
    // limit 1 comes without ORDER BY, so when several rows share a room_id the query itself does
    // not fix which one is returned.
    final String _sql = "SELECT * FROM push_task where room_id=?  limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomID);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final PushTaskLog _result;
      // The result is null when no row has this room_id or when roomID is null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final String _tmpTaskID;
        if (_cursor.isNull(_cursorIndexOfTaskID)) {
          _tmpTaskID = null;
        } else {
          _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
        }
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final int _tmpUserID;
        _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result = new PushTaskLog(_tmpId,_tmpTaskKey,_tmpTaskID,_tmpRoomId,_tmpState,_tmpIndex,_tmpUserID,_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (rangeSpan != null) {
        rangeSpan.finish();
      }
      _statement.release();
    }
  }

  // Empty because every column here maps to a string or number directly, with no type converter
  // classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
