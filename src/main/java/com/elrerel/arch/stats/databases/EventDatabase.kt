/*
 * Room database that keeps event, pay order and push task rows, with one DAO per table. Version 3
 * matches the last step defined in RoomMigration.
 */
package com.elrerel.arch.stats.databases

import androidx.room.Database
import androidx.room.RoomDatabase
import com.elrerel.arch.stats.databases.entity.EventLog
import com.elrerel.arch.stats.databases.entity.PayOrderLog
import com.elrerel.arch.stats.databases.entity.PushTaskLog

@Database(
    entities = [EventLog::class, PayOrderLog::class, PushTaskLog::class],
    version = 3
)
abstract class EventDatabase : RoomDatabase() {
    abstract fun eventLogDao(): EventLogDao

    abstract fun payOrderDao(): PayOrderDao

    abstract fun pushTaskDao(): PushTaskDao
}
