/*
 * Activity base that lazily creates an activity component manager and uses it to inject
 * MainActivity's settings repository. The constructor registers a context listener, so inject runs
 * once a context becomes available. onCreate then takes the saved-state-handle holder from the
 * manager, and onDestroy clears it. The default view model factory is wrapped so Hilt view models
 * are built through the component.
 */
package com.lorvavo.app;

import androidx.activity.ComponentActivity;

import app.settings.SettingsRepository;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GeneratedMainActivityBase extends ComponentActivity implements GeneratedComponentManagerHolder
{
    /**
     * Volatile so the double-checked locking in componentManager() publishes a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GeneratedMainActivityBase() {
        // The cast requires every instance to be a MainActivity; any other subclass fails here
        // with ClassCastException.
        this.addOnContextAvailableListener(new MainActivityContextListener((MainActivity)this));
    }

    /**
     * Called at most once, by componentManager() under its lock; overriding it changes which
     * manager the activity uses.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-bound view models are created through the component; other view models fall back to
        // the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag keeps the assignment to a single run even if the context listener fires again.
        if (!this.injected) {
            this.injected = true;
            // The entry point is cast to the activity component implementation to reach
            // singletonProvider1, which is read as SettingsRepository.
            final ActivityEntryPoint activityEntryPoint = (ActivityEntryPoint)this.generatedComponent();
            ((MainActivity)UnsafeCasts.<Object>unsafeCast(this)).settingsRepository = (SettingsRepository) ((DaggerPictimeApp_HiltComponents_SingletonC$ActivityCImpl)activityEntryPoint).singletonComponent.singletonProvider1.get();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is only set up when the application hosts a component manager; otherwise
        // savedStateHandleHolder stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            final SavedStateHandleHolder savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder is given this activity's default view model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when onCreate skipped the holder setup, so there is nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The unlocked read avoids synchronizing after the first creation, and the second check
        // under the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
