/*
 * Room DAO for the event_log table, where rows are read all at once and removed singly or in
 * batches by their string id.
 */
package com.elrerel.arch.stats.databases

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elrerel.arch.stats.databases.entity.EventLog

/**
 * Data Access Object for operating on the local SQLite database.
 */
@Dao
interface EventLogDao {

    /**
     * REPLACE makes a second insert with an existing id overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEvent(eventLog: EventLog)

    @Delete
    fun deleteEvent(eventLog: EventLog)

    @Query("SELECT * FROM event_log")
    fun getAllAdRecords(): List<EventLog>

    /**
     * An empty ids list matches no rows, so nothing is deleted.
     */
    @Query("DELETE FROM event_log WHERE id in(:ids)")
    fun deleteEventByIds(ids: List<String>)
}
