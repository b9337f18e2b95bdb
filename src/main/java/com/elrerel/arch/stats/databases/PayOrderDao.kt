/*
 * Room DAO for pay_order rows, which are keyed by order id and filtered by creation time and a
 * suffix of their params text.
 */
package com.elrerel.arch.stats.databases

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elrerel.arch.stats.databases.entity.PayOrderLog

@Dao
interface PayOrderDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(payOrderLog: PayOrderLog)

    @Delete
    fun delete(payOrderLog: PayOrderLog)

    @Update
    fun update(payOrderLog: PayOrderLog)

    /**
     * Matches rows created strictly before startTime whose params end with order_type=type,
     * because the pattern has no trailing wildcard: type "2" matches "a=1&order_type=2" but not
     * "order_type=2&b=1".
     */
    @Query("SELECT * FROM pay_order  WHERE create_time < :startTime AND params LIKE '%order_type=' || :type")
    fun listByType(startTime: Long, type: String): List<PayOrderLog>

    @Query("SELECT * FROM pay_order")
    fun list(): List<PayOrderLog>
}
