/*
 * Stores, deletes, updates and reads payment order log rows in the `pay_order` table through Room,
 * keyed by `order_id`. The constructor builds three statement adapters that bind a `PayOrderLog`'s
 * fields into prepared SQL. `insert`, `delete` and `update` each run one adapter inside a
 * transaction. `list` and `listByType` run a pooled query and map each cursor row back into a
 * `PayOrderLog`. Each method also opens a Sentry child span under the current span when one
 * exists, and finishes it on every exit path.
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

import com.elrerel.arch.stats.databases.entity.PayOrderLog;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PayOrderDao_Impl implements PayOrderDao {
  /**
   * Shared by all three adapters and both queries; every statement runs against this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PayOrderLog> __insertionAdapterOfPayOrderLog;

  private final EntityDeletionOrUpdateAdapter<PayOrderLog> __deletionAdapterOfPayOrderLog;

  private final EntityDeletionOrUpdateAdapter<PayOrderLog> __updateAdapterOfPayOrderLog;

  public PayOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPayOrderLog = new EntityInsertionAdapter<PayOrderLog>(__db) {
      @Override
      protected String createQuery() {
        // With REPLACE a row that already holds the same order_id is removed and the new row is
        // written in its place.
        return "INSERT OR REPLACE INTO `pay_order` (`order_id`,`create_time`,`params`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PayOrderLog value) {
        // Parameters 1 to 3 follow the column order in the INSERT text, so reordering either side
        // breaks the mapping.
        stmt.bindLong(1, value.getOrderId());
        stmt.bindLong(2, value.getCreateTime());
        // A null `params` is bound explicitly as SQL NULL rather than passed as a string.
        if (value.getParams() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParams());
        }
      }
    };
    this.__deletionAdapterOfPayOrderLog = new EntityDeletionOrUpdateAdapter<PayOrderLog>(__db) {
      @Override
      protected String createQuery() {
        // Only the key is matched, so the other fields of the passed object play no part in which
        // row is removed.
        return "DELETE FROM `pay_order` WHERE `order_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PayOrderLog value) {
        stmt.bindLong(1, value.getOrderId());
      }
    };
    this.__updateAdapterOfPayOrderLog = new EntityDeletionOrUpdateAdapter<PayOrderLog>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint failure abort this statement and undo its changes. If no row
        // has the given `order_id`, nothing is changed and no error is raised.
        return "UPDATE OR ABORT `pay_order` SET `order_id` = ?,`create_time` = ?,`params` = ? WHERE `order_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PayOrderLog value) {
        stmt.bindLong(1, value.getOrderId());
        stmt.bindLong(2, value.getCreateTime());
        if (value.getParams() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParams());
        }
        // Parameter 4 feeds the WHERE clause; it is the same id as parameter 1, so the row keeps
        // its key.
        stmt.bindLong(4, value.getOrderId());
      }
    };
  }

  @Override
  public void insert(final PayOrderLog payOrderLog) {
    // `Sentry.getSpan()` yields the active span or null; without one, no child span is made and
    // every span call below is skipped.
    ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDBSpan = null;
    if (_sentrySpan != null) {
      _sentryDBSpan = _sentrySpan.startChild("db.sql.room", "com.elrerel.arch.stats.databases.PayOrderDao");
    }
    // Throws when called from inside a suspending (coroutine) Room transaction, where this
    // blocking path must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPayOrderLog.insert(payOrderLog);
      // Only marked successful after the write returns. If the write throws, `endTransaction` in
      // the finally block rolls it back, and the span finishes without an OK status.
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
  public void delete(final PayOrderLog payOrderLog) {
    ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDBSpan = null;
    if (_sentrySpan != null) {
      _sentryDBSpan = _sentrySpan.startChild("db.sql.room", "com.elrerel.arch.stats.databases.PayOrderDao");
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` returns the affected-row count, which is dropped here, so deleting an absent row
      // is silent.
      __deletionAdapterOfPayOrderLog.handle(payOrderLog);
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
  public void update(final PayOrderLog payOrderLog) {
    ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDBSpan = null;
    if (_sentrySpan != null) {
      _sentryDBSpan = _sentrySpan.startChild("db.sql.room", "com.elrerel.arch.stats.databases.PayOrderDao");
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPayOrderLog.handle(payOrderLog);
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
  public List<PayOrderLog> list() {
    ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDBSpan = null;
    if (_sentrySpan != null) {
      _sentryDBSpan = _sentrySpan.startChild("db.sql.room", "com.elrerel.arch.stats.databases.PayOrderDao");
    }
    // The read runs outside any explicit transaction. Its span is finished but never given a
    // status.
    final String _sql = "SELECT * FROM pay_order ";
    // The statement is taken from Room's shared pool with zero bind arguments and must be returned
    // by `release()` in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The `false` asks for the live cursor rather than a copied one, and the null means there is
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result lacks the column, so a schema without one of these three columns
      // fails here before any row is read.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<PayOrderLog> _result = new ArrayList<PayOrderLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PayOrderLog _item;
        final int _tmpOrderId;
        _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpParams;
        // A NULL `params` column stays null in the object, mirroring how the adapters bind it.
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _tmpParams = null;
        } else {
          _tmpParams = _cursor.getString(_cursorIndexOfParams);
        }
        _item = new PayOrderLog(_tmpOrderId,_tmpCreateTime,_tmpParams);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and this runs whether
      // mapping succeeds or throws.
      _cursor.close();
      if (_sentryDBSpan != null) {
        _sentryDBSpan.finish();
      }
      _statement.release();
    }
  }

  @Override
  public List<PayOrderLog> listByType(final long startTime, final String type) {
    ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryDBSpan = null;
    if (_sentrySpan != null) {
      _sentryDBSpan = _sentrySpan.startChild("db.sql.room", "com.elrerel.arch.stats.databases.PayOrderDao");
    }
    // Rows created before startTime whose params end in "order_type=<type>". A null type binds
    // NULL, so LIKE yields NULL and no rows come back; '%' or '_' inside type act as wildcards.
    final String _sql = "SELECT * FROM pay_order  WHERE create_time < ? AND params LIKE '%order_type=' || ?";
    // Two placeholders: `create_time` bound first, then the type that ends the LIKE pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Example: startTime 1000 and type "vip" match a row with `create_time` 999 and `params`
    // "a=1&order_type=vip". They skip `create_time` 1000, and skip "order_type=vip&a=1", which
    // does not end in the pattern.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      final List<PayOrderLog> _result = new ArrayList<PayOrderLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PayOrderLog _item;
        final int _tmpOrderId;
        _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpParams;
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _tmpParams = null;
        } else {
          _tmpParams = _cursor.getString(_cursorIndexOfParams);
        }
        _item = new PayOrderLog(_tmpOrderId,_tmpCreateTime,_tmpParams);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryDBSpan != null) {
        _sentryDBSpan.finish();
      }
      _statement.release();
    }
  }

  /**
   * This DAO relies on no type converters, so the list is always empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
