/*
 * Builder that takes an Activity and then creates an activity component wired to the singleton and
 * activity-retained components it was given at construction. The activity method must run before
 * build, because build checks the stored Activity and fails when it is unset. The Activity itself
 * is only checked and is not passed to the new component.
 */
package com.lorvavo.app;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityComponentBuilderImpl implements ActivityComponentBuilderContract {
    public Activity activity;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final SingletonComponentImpl singletonComponent;

    public ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ActivityComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement(this.activity, Activity.class);
        return new DaggerPictimeApp_HiltComponents_SingletonC$ActivityCImpl(this.singletonComponent, this.activityRetainedComponent);
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
        // Calling getClass on a null Activity throws NullPointerException at once, so a null value
        // is never stored.
        activity.getClass();
        this.activity = activity;
        return this;
    }
}
