/*
 * Declares the Room database that holds the batch and record tables at schema version 1 and
 * exposes one DAO for each table.
 */
package com.lorvavo.app.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.lorvavo.app.data.local.database.dao.RenameBatchDao
import com.lorvavo.app.data.local.database.dao.RenameRecordDao
import com.lorvavo.app.data.local.database.entity.RenameBatchEntity
import com.lorvavo.app.data.local.database.entity.RenameRecordEntity

@Database(
    entities = [RenameBatchEntity::class, RenameRecordEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room supplies the implementation, and the DI module hands this DAO and the record DAO to
     * other classes.
     */
    abstract val batchDao: RenameBatchDao

    abstract val recordDao: RenameRecordDao
}
