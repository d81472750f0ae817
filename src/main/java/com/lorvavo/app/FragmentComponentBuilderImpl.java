/*
 * Builder for a fragment component. The fragment method stores the Fragment and returns this so
 * calls can chain. The build method checks that a Fragment was set and then creates a
 * ViewWithFragmentComponentImpl from the three parent components given at construction. Calling
 * build first fails the builder requirement check, and the Fragment itself is not handed on.
 */
package com.lorvavo.app;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class FragmentComponentBuilderImpl implements FragmentComponentBuilderContract {
    public final DaggerPictimeApp_HiltComponents_SingletonC$ActivityCImpl activityComponent;
    public androidx.fragment.app.Fragment fragment;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final SingletonComponentImpl singletonComponent;

    public FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, DaggerPictimeApp_HiltComponents_SingletonC$ActivityCImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final FragmentComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement(this.fragment, androidx.fragment.app.Fragment.class);
        return new ViewWithFragmentComponentImpl(this.singletonComponent, this.activityRetainedComponent, this.activityComponent);
    }

    @Override
    public final FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
        // Calling getClass on a null Fragment throws NullPointerException before the field is
        // assigned.
        fragment.getClass();
        this.fragment = fragment;
        return this;
    }
}
