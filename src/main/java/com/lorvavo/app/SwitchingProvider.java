package com.lorvavo.app;

import config.ConfigStore;
import config.MediaFileSource;

import rename.RenameBatchProcessor;
import rename.RenameUseCases;

import retained.ActivityRetainedComponentBuilderImpl;

import app.core.ValueHolder;

import billing.BazaarBillingManager;

import app.export.FrameProcessor;

import files.FilesViewModel;

import app.filepicker.ScanViewModel;

import source.ExifSource;
import source.FolderSource;
import source.ImageSource;
import source.PhotoRepository;
import source.ThumbnailSource;

import app.onboarding.OnboardingViewModel;

import app.paywall.SettingsViewModel;

import factory.RenameViewModelFactory;

import input.InputServiceHolder;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import di.Provider2;

/**
 * A single class stands in for four view-model providers, and providerId picks what get() builds.
 * ViewModelComponentImpl creates it only with ids 0 to 3.
 */
public final class SwitchingProvider implements Provider2 {

    public SwitchingProvider(final SingletonComponentImpl singletonImpl, final ViewModelComponentImpl viewModelImpl, final int providerId) {
        this.singletonImpl = singletonImpl;
        this.viewModelImpl = viewModelImpl;
        this.providerId = providerId;
    }

    // Creates the view model registered under this provider id.
    @Override
    public final Object get() {
        // Every call constructs a new view model. Only inputs read from singleton providers can be
        // shared between calls.
        switch (providerId) {
            default: {
                // Any other id means a wiring error, so it fails at once.
                throw new AssertionError(providerId);
            }
            case 0: {
                // When ViewModelComponentImpl builds this provider, singletonImpl and
                // viewModelImpl.singletonImpl are the same object, so both reads hit the same
                // provider.
                final MediaFileSource mediaFileSource = (MediaFileSource) this.singletonImpl.singletonProvider5.get();
                final MediaFileSource mediaFileSource2 = (MediaFileSource) this.viewModelImpl.singletonImpl.singletonProvider5.get();
                final FolderSource folderSource = (FolderSource) this.viewModelImpl.singletonImpl.singletonProvider6.get();
                return new FilesViewModel(mediaFileSource, new ActivityRetainedComponentBuilderImpl(mediaFileSource2, folderSource), (ConfigStore) this.singletonImpl.singletonProvider1.get());
            }
            case 1: {
                // Both this Context and vmContext below come from the application module.
                final Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonImpl.applicationContextModule);
                final ConfigStore ser = (ConfigStore) this.singletonImpl.singletonProvider1.get();
                final SingletonComponentImpl vmSingleton = this.viewModelImpl.singletonImpl;
                final Context vmContext = ApplicationContextModule_ProvideContextFactory.provideContext(vmSingleton.applicationContextModule);
                final PhotoRepository photoRepository = (PhotoRepository) vmSingleton.singletonProvider7.get();
                final RenameBatchProcessor batchProcessor = (RenameBatchProcessor) vmSingleton.singletonProvider9.get();
                final RenameUseCases ruc = (RenameUseCases) this.viewModelImpl.singletonImpl.singletonProvider17.get();
                final ValueHolder useCasesHolder = new ValueHolder(ruc);
                final FolderSource folderSource = (FolderSource) vmSingleton.singletonProvider6.get();
                final ExifSource exifSource = (ExifSource) vmSingleton.singletonProvider18.get();
                final MediaFileSource mediaFileSource = (MediaFileSource) vmSingleton.singletonProvider5.get();
                final ImageSource imageSource = (ImageSource) vmSingleton.singletonProvider19.get();
                final ThumbnailSource thumbnailSource = (ThumbnailSource) vmSingleton.singletonProvider20.get();
                final RenameViewModelFactory renameFactory = (RenameViewModelFactory) vmSingleton.singletonProvider21.get();
                // FrameProcessor and InputServiceHolder are built fresh for each ScanViewModel.
                // Argument order must match their constructors.
                final FrameProcessor frameProcessor = new FrameProcessor(batchProcessor, useCasesHolder, folderSource, exifSource, mediaFileSource, imageSource, thumbnailSource, renameFactory);
                final InputServiceHolder inputServiceHolder = new InputServiceHolder(vmContext, photoRepository, frameProcessor);
                return new ScanViewModel(context, ser, inputServiceHolder);
            }
            case 2: {
                return new OnboardingViewModel((ConfigStore) this.singletonImpl.singletonProvider1.get());
            }
            case 3: {
                // The cast to BazaarBillingManager holds only while singletonProvider3 is created
                // with the id that produces one.
                return new SettingsViewModel((ConfigStore) this.singletonImpl.singletonProvider1.get(), new ValueHolder((RenameUseCases) this.viewModelImpl.singletonImpl.singletonProvider17.get()), (BazaarBillingManager) this.singletonImpl.singletonProvider3.get());
            }
        }
    }

    public final SingletonComponentImpl singletonImpl;
    public final ViewModelComponentImpl viewModelImpl;
    public final int providerId;
}
