/*
 * Fragment component that keeps only the activity component and delegates the view model factory
 * lookup to it, so fragments get the same key map and view model builder wiring as their activity.
 * Each viewWithFragmentComponentBuilder call returns a new ViewComponentBuilderImpl that holds no
 * parent references.
 */
package com.lorvavo.app;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewWithFragmentComponentImpl extends FragmentComponentBase {
    public final DaggerPictimeApp_HiltComponents_SingletonC$ActivityCImpl activityComponent;

    public ViewWithFragmentComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, DaggerPictimeApp_HiltComponents_SingletonC$ActivityCImpl activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewComponentBuilderImpl();
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponent.getHiltInternalFactoryFactory();
    }
}
