/*
 * Provider whose get delegates each call to the Hilt lifecycle module factory. The
 * activity-retained component wraps it in DoubleCheck, so the factory runs once per component.
 */
package com.lorvavo.app;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public final class ActivityRetainedLifecycleProvider implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
