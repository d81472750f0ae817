package com.lorvavo.app;

import com.lorvavo.app.data.local.database.AppDatabase;
import com.lorvavo.app.data.local.database.dao.RenameBatchDao;
import com.lorvavo.app.data.local.database.dao.RenameRecordDao;
import com.lorvavo.app.di.DatabaseModule;
import com.lorvavo.app.di.DispatchersModule;

import ads.AdLoader;
import billing.RenameBatchProcessor;
import calendar.CaseStrategy;
import calendar.DateStrategy;
import calendar.NumberingStrategy;
import calendar.PatternStrategy;
import calendar.RenameOperation;
import calendar.ReplaceStrategy;
import calendar.SequenceStrategy;
import client.NetworkClient;
import config.ConfigStore;
import data.RenameLocalDataSource;
import datetime.FileSystemGateway;
import datetime.PhotoRepository;
import datetime.RenameUseCases;
import datetime.StorageAdapter;
import frame.ExifSource;
import frame.FolderSource;
import frame.ImageSource;
import frame.MediaFileSource;
import frame.ThumbnailSource;
import retry.RetryPolicy;
import settings.MediaStoreReader;
import viewmodel.RenameViewModelFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * The key chosen at construction fixes which object get builds. Keys 0 to 20 are handled, and the
 * constructor accepts any int without checking it.
 */
public final class SingletonDependencyProvider implements n4.c_2 {
    public final SingletonComponentImpl singletonComponent;
    public final int providerKey;

    public SingletonDependencyProvider(SingletonComponentImpl singletonComponent, int key) {
        this.singletonComponent = singletonComponent;
        this.providerKey = key;
    }

    // Each provider key creates one singleton binding
    @Override
    public final Object get() {
        // Read for every key, though only keys 3 and 4 use it.
        DatabaseModule INSTANCE = DatabaseModule.INSTANCE;
        SingletonComponentImpl singletonComponent = this.singletonComponent;
        switch (this.providerKey) {
            case 0:
                // Reads two other providers of the same component while it builds. Both fields
                // have to be set before this key's get runs, or it throws NullPointerException.
                return new RenameBatchProcessor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (ConfigStore) singletonComponent.singletonProvider1.get(), (Y4.s_2) singletonComponent.singletonProvider2.get());
            case 1:
                return new MediaStoreReader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
            case 2:
                Y4.s_2 provideIoDispatcher = DispatchersModule.INSTANCE.provideIoDispatcher();
                // The dispatcher and each module result below go through b_2.t before being
                // returned or used.
                dagger.internal.Preconditions.checkNotNullFromProvides(provideIoDispatcher);
                return provideIoDispatcher;
            case 3:
                // Both DAOs come from singletonProvider4, which is read once for each of them. The
                // batch DAO is made first, then the record DAO.
                RenameBatchDao provideBatchDao = INSTANCE.provideBatchDao((AppDatabase) singletonComponent.singletonProvider4.get());
                dagger.internal.Preconditions.checkNotNullFromProvides(provideBatchDao);
                RenameRecordDao provideRecordDao = INSTANCE.provideRecordDao((AppDatabase) singletonComponent.singletonProvider4.get());
                dagger.internal.Preconditions.checkNotNullFromProvides(provideRecordDao);
                return new RenameLocalDataSource(provideBatchDao, provideRecordDao);
            case 4:
                AppDatabase provideAppDatabase = INSTANCE.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                dagger.internal.Preconditions.checkNotNullFromProvides(provideAppDatabase);
                return provideAppDatabase;
            case 5:
                return new MediaFileSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (Y4.s_2) singletonComponent.singletonProvider2.get());
            case 6:
                return new ImageSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (Y4.s_2) singletonComponent.singletonProvider2.get());
            case 7:
                // The client, ad loader and storage adapter are created fresh on every get. Only
                // the dispatcher and the gateway come from other providers.
                return new PhotoRepository(new NetworkClient((Y4.s_2) singletonComponent.singletonProvider2.get()), new AdLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (Y4.s_2) singletonComponent.singletonProvider2.get()), new StorageAdapter((FileSystemGateway) singletonComponent.singletonProvider8.get()), new RetryPolicy(23));
            case 8:
                return new FileSystemGateway();
            case 9:
                // Seven provider results are passed in constructor order. A provider returning
                // another type throws ClassCastException here on first get.
                return new RenameUseCases((RenameOperation) singletonComponent.singletonProvider10.get(), (NumberingStrategy) singletonComponent.singletonProvider11.get(), (SequenceStrategy) singletonComponent.singletonProvider12.get(), (DateStrategy) singletonComponent.singletonProvider13.get(), (PatternStrategy) singletonComponent.singletonProvider14.get(), (CaseStrategy) singletonComponent.singletonProvider15.get(), (ReplaceStrategy) singletonComponent.singletonProvider16.get());
            case 10:
                // Keys 10 and 13 to 16 all take their gateway from singletonProvider8.
                return new RenameOperation((FileSystemGateway) singletonComponent.singletonProvider8.get());
            case 11:
                return new NumberingStrategy();
            case 12:
                return new SequenceStrategy();
            case 13:
                return new DateStrategy((FileSystemGateway) singletonComponent.singletonProvider8.get());
            case 14:
                return new PatternStrategy((FileSystemGateway) singletonComponent.singletonProvider8.get());
            case 15:
                return new CaseStrategy((FileSystemGateway) singletonComponent.singletonProvider8.get());
            case 16:
                return new ReplaceStrategy((FileSystemGateway) singletonComponent.singletonProvider8.get());
            case 17:
                return new FolderSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (Y4.s_2) singletonComponent.singletonProvider2.get());
            case 18:
                return new ThumbnailSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (Y4.s_2) singletonComponent.singletonProvider2.get());
            case 19:
                return new ExifSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (Y4.s_2) singletonComponent.singletonProvider2.get());
            case 20:
                // The result of singletonProvider17 is cast to RenameUseCases.
                return new RenameViewModelFactory((RenameUseCases) singletonComponent.singletonProvider17.get());
            default:
                // An unknown key fails only when get is first called, with the key as the error
                // detail.
                throw new AssertionError(this.providerKey);
        }
    }
}
