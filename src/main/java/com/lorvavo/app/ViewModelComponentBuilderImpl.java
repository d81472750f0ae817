/*
 * Builder for the view model component. Callers set a SavedStateHandle and a ViewModelLifecycle,
 * then call build. build checks both were set and creates a ViewModelComponentImpl from the
 * singleton and retained components given at construction.
 */
package com.lorvavo.app;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;

public final class ViewModelComponentBuilderImpl implements AppViewModelComponentBuilder
{
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle lifecycleOwner;
    public final SingletonComponentImpl singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
        super();
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public final ViewModelComponent build() {
        // Both setters must run first: a missing value makes build throw IllegalStateException,
        // and each setter rejects null outright.
        dagger.internal.Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
        dagger.internal.Preconditions.checkBuilderRequirement(this.lifecycleOwner, ViewModelLifecycle.class);
        // The handle and lifecycle are only checked, not passed on; the new component receives
        // just the two parent components.
        return new ViewModelComponentImpl(this.singletonImpl, this.activityRetainedImpl);
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(final SavedStateHandle handle) {
        Objects.requireNonNull(handle);
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(final ViewModelLifecycle lifecycleOwner) {
        Objects.requireNonNull(lifecycleOwner);
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }
}
