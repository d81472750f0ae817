package com.lorvavo.app.di

import app.rename.data.RenameRecordRepository
import app.settings.SettingsRepository
import repository.HistoryRepository
import repository.SettingsStore
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    @Binds
    @Singleton
    abstract fun bindSettingsRepository(impl: SettingsRepository): SettingsStore

    @Binds
    @Singleton
    abstract fun bindHistoryRepository(impl: RenameRecordRepository): HistoryRepository
}
