/*
 * Application base that owns the singleton-level component manager and injects the application's
 * own fields once, before the platform's onCreate continues. onCreate calls hiltInternalInject.
 * That method gets the component from the manager, casts it to SingletonComponentImpl and assigns
 * PictimeApp's worker factory and billing manager.
 */
package com.lorvavo.app;

import android.app.Application;

import billing.BazaarBillingManager;

import app.core.ValueHolder;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GeneratedApplicationBase extends Application implements GeneratedComponentManagerHolder
{
    private final ApplicationComponentManager componentManager;
    private boolean injected = false;

    public GeneratedApplicationBase() {
        // The manager is built eagerly here, so componentManager() and generatedComponent() never
        // see a null manager.
        this.componentManager = new ApplicationComponentManager(new ValueHolder(this, 27));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        // The injected flag turns every call after the first into a no-op.
        if (!this.injected) {
            this.injected = true;
            final SingletonEntryPoint singletonEntryPoint = (SingletonEntryPoint)this.generatedComponent();
            final PictimeApp pictimeApp = (PictimeApp)UnsafeCasts.<Object>unsafeCast(this);
            final SingletonComponentImpl singletonComponent = (SingletonComponentImpl)singletonEntryPoint;
            singletonComponent.getClass();
            // The worker factory is built from an empty map, so it holds no worker bindings.
            pictimeApp.workerFactory = androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMap.of());
            // singletonProvider3 is the provider the singleton component creates with id 0;
            // SettingsViewModel reads the same provider.
            pictimeApp.bazaarBillingManager = (BazaarBillingManager) singletonComponent.singletonProvider3.get();
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so the fields are already set when superclass code
        // runs.
        this.hiltInternalInject();
        super.onCreate();
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }
}
