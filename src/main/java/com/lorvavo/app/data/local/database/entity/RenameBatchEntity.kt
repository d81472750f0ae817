/*
 * Stores one rename run: when it started, the folder URI it worked on, and how many items it had,
 * succeeded and failed.
 */
package com.lorvavo.app.data.local.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "rename_batch")
data class RenameBatchEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "created_at")
    val createdAt: Long,
    @ColumnInfo(name = "folder_uri")
    val folderUri: String,
    @ColumnInfo(name = "total_items")
    val totalItems: Int,
    @ColumnInfo(name = "success_count")
    val successCount: Int,
    @ColumnInfo(name = "failure_count")
    val failureCount: Int,
)
