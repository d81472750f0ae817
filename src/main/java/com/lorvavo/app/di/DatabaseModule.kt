/*
 * Hilt module that builds the single Room database for the whole app and hands its two DAOs to
 * anything that injects them.
 */
package com.lorvavo.app.di

import android.content.Context
import androidx.room.Room
import com.lorvavo.app.data.local.database.AppDatabase
import com.lorvavo.app.data.local.database.dao.RenameBatchDao
import com.lorvavo.app.data.local.database.dao.RenameRecordDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        // Built once for the application's lifetime on the app context; on a schema version change
        // with no migration, all tables are dropped and recreated, which erases the rename
        // history.
        return Room.databaseBuilder(
            context = context,
            klass = AppDatabase::class.java,
            name = "pictime.db",
        ).fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Unscoped, but every call reads the same lazily built DAO from the singleton database.
     */
    @Provides
    fun provideBatchDao(db: AppDatabase): RenameBatchDao = db.batchDao

    @Provides
    fun provideRecordDao(db: AppDatabase): RenameRecordDao = db.recordDao
}
