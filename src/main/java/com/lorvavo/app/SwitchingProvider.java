/*
 * Provider that builds one of four view models, chosen by the integer id it was created with.
 * ViewModelComponentImpl creates one provider per id from 0 to 3 and maps each to a view model
 * class name. Each get() constructs a new view model and pulls its shared dependencies from the
 * singleton component's providers. Any other id throws AssertionError.
 */
package com.lorvavo.app;

import app.core.ValueHolder;
import app.datetime.CalendarConverter2;
import app.datetime.DateTakenReader;
import app.export.FrameProcessor;
import app.filepicker.ScanViewModel;
import app.frame.DocumentChecker;
import app.frame.DocumentScanner;
import app.frame.FrameRenderer;
import app.frame.ImageSaver;
import app.frame.ImageSaver2;
import app.framedate.FrameDateFormatter;
import app.history.UndoBatchUseCase;
import app.onboarding.OnboardingViewModel;
import app.paywall.SettingsViewModel;
import app.rename.data.RenameRecordRepository;
import app.settings.SettingsRepository;
import app.storage.InputServiceHolder;
import billing.BazaarBillingManager;
import files.FilesViewModel;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.internal.Provider;

public final class SwitchingProvider implements Provider {

    /**
     * providerId selects the branch in get(); viewModelImpl is read only to reach its
     * singletonImpl.
     */
    public SwitchingProvider(final SingletonComponentImpl singletonImpl, final ViewModelComponentImpl viewModelImpl, final int providerId) {
        this.singletonImpl = singletonImpl;
        this.viewModelImpl = viewModelImpl;
        this.providerId = providerId;
    }

    // Creates the view model registered under this provider id.
    @Override
    public final Object get() {
        switch (providerId) {
            default: {
                // Reached for any id outside 0 to 3; for example, an id of 4 throws
                // AssertionError(4).
                throw new AssertionError(providerId);
            }
            // Id 0 builds FilesViewModel from the rename record repository, settings and a new
            // undo use case made from that repository's provider and the document checker.
            case 0: {
                // singletonImpl and viewModelImpl.singletonImpl are the same instance, because
                // ViewModelComponentImpl passes its own singleton component to this constructor.
                final RenameRecordRepository recordRepository = (RenameRecordRepository) this.singletonImpl.singletonProvider5.get();
                final RenameRecordRepository recordRepository2 = (RenameRecordRepository) this.viewModelImpl.singletonImpl.singletonProvider5.get();
                final DocumentChecker documentChecker = (DocumentChecker) this.viewModelImpl.singletonImpl.singletonProvider6.get();
                return new FilesViewModel(recordRepository, new UndoBatchUseCase(recordRepository2, documentChecker), (SettingsRepository) this.singletonImpl.singletonProvider1.get());
            }
            // Id 1 builds ScanViewModel from the application context, settings and an input
            // service holder that wraps a document scanner and a FrameProcessor with eight
            // dependencies.
            case 1: {
                final Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonImpl.applicationContextModule);
                final SettingsRepository ser = (SettingsRepository) this.singletonImpl.singletonProvider1.get();
                final SingletonComponentImpl vmSingleton = this.viewModelImpl.singletonImpl;
                final Context vmContext = ApplicationContextModule_ProvideContextFactory.provideContext(vmSingleton.applicationContextModule);
                final DocumentScanner documentScanner = (DocumentScanner) vmSingleton.singletonProvider7.get();
                final DateTakenReader dateTakenReader = (DateTakenReader) vmSingleton.singletonProvider9.get();
                final CalendarConverter2 ruc = (CalendarConverter2) this.viewModelImpl.singletonImpl.singletonProvider17.get();
                // The CalendarConverter2 is wrapped in a ValueHolder to serve as FrameProcessor's
                // second argument; case 3 builds a separate holder the same way.
                final ValueHolder useCasesHolder = new ValueHolder(ruc);
                final DocumentChecker documentChecker = (DocumentChecker) vmSingleton.singletonProvider6.get();
                final ImageSaver imageSaver = (ImageSaver) vmSingleton.singletonProvider18.get();
                final RenameRecordRepository recordRepository = (RenameRecordRepository) vmSingleton.singletonProvider5.get();
                final FrameRenderer frameRenderer = (FrameRenderer) vmSingleton.singletonProvider19.get();
                final ImageSaver2 imageSaver2 = (ImageSaver2) vmSingleton.singletonProvider20.get();
                final FrameDateFormatter frameDateFormatter = (FrameDateFormatter) vmSingleton.singletonProvider21.get();
                // FrameProcessor and InputServiceHolder are built fresh on every get call, unlike
                // the provider-supplied parts.
                final FrameProcessor frameProcessor = new FrameProcessor(dateTakenReader, useCasesHolder, documentChecker, imageSaver, recordRepository, frameRenderer, imageSaver2, frameDateFormatter);
                final InputServiceHolder inputServiceHolder = new InputServiceHolder(vmContext, documentScanner, frameProcessor);
                return new ScanViewModel(context, ser, inputServiceHolder);
            }
            // Id 2 builds OnboardingViewModel, which needs only settings.
            case 2: {
                return new OnboardingViewModel((SettingsRepository) this.singletonImpl.singletonProvider1.get());
            }
            // Id 3 builds SettingsViewModel from settings, a new ValueHolder around
            // CalendarConverter2, and the billing manager from the same provider the application
            // injects.
            case 3: {
                return new SettingsViewModel((SettingsRepository) this.singletonImpl.singletonProvider1.get(), new ValueHolder((CalendarConverter2) this.viewModelImpl.singletonImpl.singletonProvider17.get()), (BazaarBillingManager) this.singletonImpl.singletonProvider3.get());
            }
        }
    }

    public final SingletonComponentImpl singletonImpl;
    public final ViewModelComponentImpl viewModelImpl;
    public final int providerId;
}
