/*
 * Room DAO for per-file rename records: insert one, list a batch's records, flag one as undone, or
 * delete a whole batch's records.
 */
package com.lorvavo.app.data.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorvavo.app.data.local.database.entity.RenameRecordEntity

@Dao
interface RenameRecordDao {
    /**
     * Returns the row id; a record with an existing id replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(record: RenameRecordEntity): Long

    /**
     * Most recent rename first; an unknown batchId gives an empty list.
     */
    @Query("SELECT * FROM rename_record WHERE batch_id = :batchId ORDER BY renamed_at DESC")
    suspend fun findByBatchId(batchId: Long): List<RenameRecordEntity>

    /**
     * Keeps the row and only sets its undone flag to true.
     */
    @Query("UPDATE rename_record SET undone = 1 WHERE id = :id")
    suspend fun markUndone(id: Long)

    /**
     * Drops every record of one batch; the files stay as they are.
     */
    @Query("DELETE FROM rename_record WHERE batch_id = :batchId")
    suspend fun deleteByBatchId(batchId: Long)
}
