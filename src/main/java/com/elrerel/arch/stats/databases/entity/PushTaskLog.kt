/*
 * Row of push_task whose id stays null until Room generates it on insert. The DAO queries filter
 * on roomId with state, userID with taskKey or taskID, and sort by index.
 */
package com.elrerel.arch.stats.databases.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "push_task")
data class PushTaskLog(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int?,
    @ColumnInfo(name = "task_key")
    val taskKey: String,
    @ColumnInfo(name = "task_id")
    val taskID: String,
    @ColumnInfo(name = "room_id")
    val roomId: String,
    @ColumnInfo(name = "state")
    val state: Int,
    @ColumnInfo(name = "index")
    val index: Int,
    @ColumnInfo(name = "user_id")
    val userID: Int,
    @ColumnInfo(name = "create_time")
    val createTime: Long,
)
