/*
 * Stores event log rows in the event_log table through Room and reads them back as EventLog
 * objects. Each write method opens a Sentry child span when a span is active, runs its statement
 * inside a database transaction, and marks the span OK only after the transaction is flagged
 * successful. The transaction is ended and the span finished in finally, so a failing statement
 * rolls back and leaves the span without a status. The read method maps cursor rows to EventLog,
 * keeping null columns as null.
 */
package com.elrerel.arch.stats.databases;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrerel.arch.stats.databases.entity.EventLog;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventLogDao_Impl implements EventLogDao {
  // Every statement and transaction in this class runs against this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventLog> __insertionAdapterOfEventLog;

  private final EntityDeletionOrUpdateAdapter<EventLog> __deletionAdapterOfEventLog;

  public EventLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventLog = new EntityInsertionAdapter<EventLog>(__db) {
      @Override
      protected String createQuery() {
        // On a uniqueness conflict the existing row is replaced rather than the insert failing, so
        // storing the same key twice leaves one row with the later values.
        return "INSERT OR REPLACE INTO `event_log` (`id`,`event_name`,`params`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EventLog value) {
        // Placeholders are 1-based in column order id, event_name, params; a null field binds SQL
        // NULL, since bindString is not called with null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventName());
        }
        if (value.getParams() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParams());
        }
      }
    };
    this.__deletionAdapterOfEventLog = new EntityDeletionOrUpdateAdapter<EventLog>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is matched, so the other fields of the EventLog passed in have no effect on
        // what is deleted.
        return "DELETE FROM `event_log` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EventLog value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertEvent(final EventLog eventLog) {
    ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDBSpan = null;
    if (_sentrySpan != null) {
      // Tracing is skipped when no Sentry span is active on the calling thread.
      _sentryDBSpan = _sentrySpan.startChild("db.sql.room", "com.elrerel.arch.stats.databases.EventLogDao");
    }
    // Room rejects this blocking call when it is made inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventLog.insert(eventLog);
      // Without this flag endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      if (_sentryDBSpan != null) {
        _sentryDBSpan.setStatus(SpanStatus.OK);
      }
    } finally {
      // Runs even when insert throws, committing or rolling back before the span is finished.
      __db.endTransaction();
      if (_sentryDBSpan != null) {
        _sentryDBSpan.finish();
      }
    }
  }

  @Override
  public void deleteEvent(final EventLog eventLog) {
    ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDBSpan = null;
    if (_sentrySpan != null) {
      _sentryDBSpan = _sentrySpan.startChild("db.sql.room", "com.elrerel.arch.stats.databases.EventLogDao");
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; an EventLog whose id is not stored changes
      // nothing.
      __deletionAdapterOfEventLog.handle(eventLog);
      __db.setTransactionSuccessful();
      if (_sentryDBSpan != null) {
        _sentryDBSpan.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (_sentryDBSpan != null) {
        _sentryDBSpan.finish();
      }
    }
  }

  @Override
  public void deleteEventByIds(final List<String> ids) {
    ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDBSpan = null;
    if (_sentrySpan != null) {
      _sentryDBSpan = _sentrySpan.startChild("db.sql.room", "com.elrerel.arch.stats.databases.EventLogDao");
    }
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM event_log WHERE id in(");
    final int _inputSize = ids.size();
    // One placeholder per id, so ids [a, b, c] gives "DELETE FROM event_log WHERE id in(?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds in list order; a null entry binds NULL, which matches no row under SQL comparison
    // rules.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // The number of rows deleted is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentryDBSpan != null) {
        _sentryDBSpan.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (_sentryDBSpan != null) {
        _sentryDBSpan.finish();
      }
    }
  }

  @Override
  public List<EventLog> getAllAdRecords() {
    ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDBSpan = null;
    if (_sentrySpan != null) {
      _sentryDBSpan = _sentrySpan.startChild("db.sql.room", "com.elrerel.arch.stats.databases.EventLogDao");
    }
    final String _sql = "SELECT * FROM event_log";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by column name, throwing if a column is missing, so the loop
      // reads by index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
      final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<EventLog> _result = new ArrayList<EventLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventLog _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        final String _tmpParams;
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _tmpParams = null;
        } else {
          _tmpParams = _cursor.getString(_cursorIndexOfParams);
        }
        // Constructor order id, eventName, params matches the insert binding order.
        _item = new EventLog(_tmpId,_tmpEventName,_tmpParams);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed, the span finished and the query released even when mapping throws;
      // this read sets no OK status and opens no transaction.
      _cursor.close();
      if (_sentryDBSpan != null) {
        _sentryDBSpan.finish();
      }
      _statement.release();
    }
  }

  // All three columns are plain strings, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
