/*
 * Room DAO for push_task rows, which are looked up by room, by user with task key, or by user with
 * task id, and ordered by the index column.
 */
package com.elrerel.arch.stats.databases

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elrerel.arch.stats.databases.entity.PushTaskLog

@Dao
interface PushTaskDao {
    /**
     * A PushTaskLog with a null id gets a generated id, while an existing id is overwritten under
     * REPLACE.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(payOrderLog: PushTaskLog)

    @Delete
    fun delete(payOrderLog: PushTaskLog)

    @Update
    fun update(payOrderLog: PushTaskLog)

    /**
     * Returns the lowest-index row in state 1 for the room, or null when none exists.
     */
    @Query("SELECT * FROM push_task where room_id = :roomID and state = 1 order by `index` limit 1")
    fun queryByRoomID(roomID: String): PushTaskLog?

    @Query("SELECT * FROM push_task where user_id = :userId and task_key = :taskKey order by `index` desc limit 1")
    fun lastPushItemByKey(taskKey: String, userId: Int): PushTaskLog?

    @Query("SELECT * FROM push_task where user_id = :userId and task_id = :taskID order by `index` ")
    fun taskPushRecords(taskID: String, userId: Int): List<PushTaskLog>


    /**
     * Returns every push task row, unfiltered and in no guaranteed order.
     */
    @Query("SELECT * FROM push_task")
    fun list(): List<PushTaskLog>

}
