/*
 * Schema steps that create pay_order at version 2 and push_task at version 3. Each step only adds
 * a table, so existing event_log rows are kept.
 */
package com.elrerel.arch.stats.databases

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object RoomMigration {
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // These columns and their NOT NULL flags must match PayOrderLog, because Room checks
            // the migrated table against the entity.
            db.execSQL("CREATE TABLE `pay_order` (`order_id` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`order_id`))",)
        }
    }

    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Here id is the only nullable column, matching PushTaskLog's Int? id, and index is
            // quoted because INDEX is an SQL keyword.
            db.execSQL("CREATE TABLE `push_task` (`id` INTEGER ,`task_key` TEXT NOT NULL, `task_id` TEXT NOT NULL, `room_id` TEXT NOT NULL, `state` INTEGER NOT NULL, `index` INTEGER NOT NULL,`user_id` INTEGER NOT NULL,`create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))",)
        }
    }
}
