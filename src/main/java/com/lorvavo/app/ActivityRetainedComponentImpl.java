/*
 * Activity-retained component that creates activity component builders, each bound to this
 * component and its singleton component, and supplies one lifecycle object.
 */
package com.lorvavo.app;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl self;
    public final dagger.internal.Provider lifecycleProvider;
    public final SingletonComponentImpl singletonComponent;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.self = this;
        this.singletonComponent = singletonComponent;
        // DoubleCheck memoizes the provider, so every getActivityRetainedLifecycle call on this
        // component returns the object created by the first call.
        this.lifecycleProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(this.singletonComponent, this.self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }
}
