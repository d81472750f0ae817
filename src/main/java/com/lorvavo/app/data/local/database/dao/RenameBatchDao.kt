/*
 * Room DAO for batch rows: insert or replace a batch, watch all batches, look one up, set its
 * counts or delete it.
 */
package com.lorvavo.app.data.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorvavo.app.data.local.database.entity.RenameBatchEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RenameBatchDao {
    /**
     * REPLACE overwrites a row with the same id, while id 0 gets a new generated id; the returned
     * Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: RenameBatchEntity): Long

    /**
     * Newest batch first; the Flow emits again after each change to the table.
     */
    @Query("SELECT * FROM rename_batch ORDER BY created_at DESC")
    fun observeAll(): Flow<List<RenameBatchEntity>>

    @Query("SELECT * FROM rename_batch WHERE id = :id LIMIT 1")
    suspend fun findById(id: Long): RenameBatchEntity?

    @Query("UPDATE rename_batch SET success_count = :successCount, failure_count = :failureCount WHERE id = :id")
    suspend fun updateCounts(id: Long, successCount: Int, failureCount: Int)

    /**
     * Deletes only the batch row; its records go through the record DAO's deleteByBatchId.
     */
    @Query("DELETE FROM rename_batch WHERE id = :id")
    suspend fun deleteById(id: Long)
}
