/*
 * Binds interfaces to their implementations so that classes which ask for SettingsSource or
 * HistoryRepository get the concrete repositories.
 */
package com.lorvavo.app.di

import app.rename.data.RenameRecordRepository
import app.settings.SettingsRepository
import app.history.HistoryRepository
import app.domain.SettingsSource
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
    abstract fun bindSettingsRepository(impl: SettingsRepository): SettingsSource

    /**
     * Requests for HistoryRepository receive the RenameRecordRepository singleton.
     */
    @Binds
    @Singleton
    abstract fun bindHistoryRepository(impl: RenameRecordRepository): HistoryRepository
}
