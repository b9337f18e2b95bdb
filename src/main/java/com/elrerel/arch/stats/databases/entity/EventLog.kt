/*
 * Row of event_log, keyed by a caller-supplied string id, so inserting the same id again replaces
 * the stored event.
 */
package com.elrerel.arch.stats.databases.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "event_log")
data class EventLog(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "event_name")
    val eventName: String,
    @ColumnInfo(name = "params")
    val params: String,
)
