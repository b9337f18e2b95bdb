/*
 * Row of pay_order, keyed by a caller-chosen order id. createTime drives PayOrderDao's cutoff
 * filter and params its order_type suffix match.
 */
package com.elrerel.arch.stats.databases.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pay_order")
data class PayOrderLog(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "order_id")
    val orderId: Int,
    @ColumnInfo(name = "create_time")
    val createTime: Long,
    @ColumnInfo(name = "params")
    val params: String,
)
