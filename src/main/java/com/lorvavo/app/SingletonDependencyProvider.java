/*
 * Provider that builds singleton-scope objects for SingletonComponentImpl, choosing what to build
 * by the providerKey fixed at construction. Each get runs the switch again and builds a new
 * object. Dependencies come from the component's numbered singletonProvider fields: key 3 reads
 * the database from singletonProvider4, and key 9 reads seven converters from singletonProvider10
 * to singletonProvider16. The Android Context comes from the component's application context
 * module, and an unknown key throws AssertionError carrying the key.
 */
package com.lorvavo.app;

import com.lorvavo.app.data.local.database.AppDatabase;
import com.lorvavo.app.data.local.database.dao.RenameBatchDao;
import com.lorvavo.app.data.local.database.dao.RenameRecordDao;
import com.lorvavo.app.di.DatabaseModule;
import com.lorvavo.app.di.DispatchersModule;

import app.datetime.CalendarConverter2;
import app.datetime.DateTakenReader;
import app.datetime.FallbackDateSource;
import app.datetime.FilenameDateParser;
import app.datetime.ShamsiCalculator;
import app.frame.DocumentChecker;
import app.frame.DocumentScanner;
import app.frame.FrameRenderer;
import app.frame.ImageSaver;
import app.frame.ImageSaver2;
import app.framedate.FrameDateFormatter;
import app.media.ImageMetadataSource;
import app.rename.data.RenameRecordRepository;
import app.services.InputServiceHolder;
import app.settings.SettingsRepository;
import billing.BazaarBillingManager;
import calendar.GregorianConverter;
import calendar.HijriTabularConverter;
import calendar.KurdishConverter;
import calendar.PersianDateConverter;
import calendar.ShamsiConverter;
import calendar.TabariConverter;
import calendar.YazdigerdConverter;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public final class SingletonDependencyProvider implements dagger.internal.Provider {
    public final SingletonComponentImpl singletonComponent;
    /**
     * Chooses the case in get; only keys 0 to 20 are handled.
     */
    public final int providerKey;

    public SingletonDependencyProvider(SingletonComponentImpl singletonComponent, int key) {
        this.singletonComponent = singletonComponent;
        this.providerKey = key;
    }

    // Each provider key creates one singleton binding
    @Override
    public final Object get() {
        // Read once before the switch, but only cases 3 and 4 use it.
        DatabaseModule INSTANCE = DatabaseModule.INSTANCE;
        // This local copy shadows the field, so every case reads the same component reference.
        SingletonComponentImpl singletonComponent = this.singletonComponent;
        switch (this.providerKey) {
            case 0:
                // The context is fetched here, while the settings repository and the dispatcher
                // are taken from singletonProvider1 and singletonProvider2 rather than built in
                // this case.
                return new BazaarBillingManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (SettingsRepository) singletonComponent.singletonProvider1.get(), (CoroutineDispatcher) singletonComponent.singletonProvider2.get());
            case 1:
                return new SettingsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
            case 2:
                // checkNotNullFromProvides throws if the module returns null, so a null dispatcher
                // is never returned; the same check guards the DAOs in case 3 and the database in
                // case 4.
                CoroutineDispatcher provideIoDispatcher = DispatchersModule.INSTANCE.provideIoDispatcher();
                dagger.internal.Preconditions.checkNotNullFromProvides(provideIoDispatcher);
                return provideIoDispatcher;
            case 3:
                // singletonProvider4 is read twice, once for each DAO, and both DAOs pass the null
                // check before the repository is built.
                RenameBatchDao provideBatchDao = INSTANCE.provideBatchDao((AppDatabase) singletonComponent.singletonProvider4.get());
                dagger.internal.Preconditions.checkNotNullFromProvides(provideBatchDao);
                RenameRecordDao provideRecordDao = INSTANCE.provideRecordDao((AppDatabase) singletonComponent.singletonProvider4.get());
                dagger.internal.Preconditions.checkNotNullFromProvides(provideRecordDao);
                return new RenameRecordRepository(provideBatchDao, provideRecordDao);
            case 4:
                // The database needs only the application context; cases 3 builds its DAOs from
                // whatever singletonProvider4 returns.
                AppDatabase provideAppDatabase = INSTANCE.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                dagger.internal.Preconditions.checkNotNullFromProvides(provideAppDatabase);
                return provideAppDatabase;
            case 5:
                // Cases 5 and 6 take the same two inputs, the context and the dispatcher from
                // singletonProvider2.
                return new DocumentChecker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (CoroutineDispatcher) singletonComponent.singletonProvider2.get());
            case 6:
                return new DocumentScanner(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (CoroutineDispatcher) singletonComponent.singletonProvider2.get());
            case 7:
                // The EXIF and video readers, the file-name parser and the fallback are created
                // fresh on every get. Only the dispatcher and the calculator come from other providers.
                return new DateTakenReader(new ImageMetadataSource((CoroutineDispatcher) singletonComponent.singletonProvider2.get()), new InputServiceHolder(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (CoroutineDispatcher) singletonComponent.singletonProvider2.get()), new FilenameDateParser((ShamsiCalculator) singletonComponent.singletonProvider8.get()), new FallbackDateSource());
            case 8:
                // Takes no dependencies; cases 7, 10 and 13 to 16 receive a calculator from
                // singletonProvider8.
                return new ShamsiCalculator();
            case 9:
                // The arguments follow the constructor order: Shamsi, Gregorian, Hijri tabular,
                // Tabari, Kurdish, Persian and Yazdigerd, read from singletonProvider10 through
                // singletonProvider16 in turn.
                return new CalendarConverter2((ShamsiConverter) singletonComponent.singletonProvider10.get(), (GregorianConverter) singletonComponent.singletonProvider11.get(), (HijriTabularConverter) singletonComponent.singletonProvider12.get(), (TabariConverter) singletonComponent.singletonProvider13.get(), (KurdishConverter) singletonComponent.singletonProvider14.get(), (PersianDateConverter) singletonComponent.singletonProvider15.get(), (YazdigerdConverter) singletonComponent.singletonProvider16.get());
            case 10:
                // Keys 10 and 13 to 16 all take their calculator from singletonProvider8.
                return new ShamsiConverter((ShamsiCalculator) singletonComponent.singletonProvider8.get());
            case 11:
                // Cases 11 and 12 take no dependencies.
                return new GregorianConverter();
            case 12:
                return new HijriTabularConverter();
            case 13:
                return new TabariConverter((ShamsiCalculator) singletonComponent.singletonProvider8.get());
            case 14:
                return new KurdishConverter((ShamsiCalculator) singletonComponent.singletonProvider8.get());
            case 15:
                return new PersianDateConverter((ShamsiCalculator) singletonComponent.singletonProvider8.get());
            case 16:
                return new YazdigerdConverter((ShamsiCalculator) singletonComponent.singletonProvider8.get());
            case 17:
                // Cases 17 to 19 are built from the context and the dispatcher, the same inputs as
                // cases 5 and 6.
                return new ImageSaver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (CoroutineDispatcher) singletonComponent.singletonProvider2.get());
            case 18:
                return new FrameRenderer(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (CoroutineDispatcher) singletonComponent.singletonProvider2.get());
            case 19:
                return new ImageSaver2(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (CoroutineDispatcher) singletonComponent.singletonProvider2.get());
            case 20:
                // The result of singletonProvider17 is cast to CalendarConverter2.
                return new FrameDateFormatter((CalendarConverter2) singletonComponent.singletonProvider17.get());
            default:
                // For example, a key of 21 reaches this line and throws AssertionError(21), whose
                // detail message is the key as text.
                throw new AssertionError(this.providerKey);
        }
    }
}
