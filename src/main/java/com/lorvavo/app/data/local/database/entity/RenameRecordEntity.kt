/*
 * Stores one renamed file inside a batch: its URI, old and new names, media type, time and whether
 * it was undone.
 */
package com.lorvavo.app.data.local.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "rename_record",
)
/**
 * batchId matches a rename_batch id, but no foreign key is declared, so deleting a batch leaves
 * its records until they are removed separately.
 */
data class RenameRecordEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "batch_id")
    val batchId: Long,
    @ColumnInfo(name = "media_uri")
    val mediaUri: String,
    @ColumnInfo(name = "original_name")
    val originalName: String,
    @ColumnInfo(name = "new_name")
    val newName: String,
    @ColumnInfo(name = "media_type")
    val mediaType: String,
    @ColumnInfo(name = "renamed_at")
    val renamedAt: Long,
    val undone: Boolean,
)
