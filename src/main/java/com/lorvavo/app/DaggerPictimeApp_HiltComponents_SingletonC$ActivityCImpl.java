/*
 * Activity-level component that holds the singleton and activity-retained components and passes
 * them to each builder it creates. Fragment builders also receive this component; view model
 * builders do not. getHiltInternalFactoryFactory joins the view model key map with a new view
 * model component builder, and fragment components forward their own factory calls here. Nothing
 * is cached, so every call to these methods builds new objects.
 */
package com.lorvavo.app;

import com.google.common.collect.ImmutableMap;
import dagger.internal.LazyClassKeyMap;
import com.lorvavo.app.ui.screen.history.HistoryViewModel_HiltModules$KeyModule;
import com.lorvavo.app.ui.screen.home.HomeViewModel_HiltModules$KeyModule;
import com.lorvavo.app.ui.screen.onboarding.OnboardingViewModel_HiltModules$KeyModule;
import com.lorvavo.app.ui.screen.settings.SettingsViewModel_HiltModules$KeyModule;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

final class DaggerPictimeApp_HiltComponents_SingletonC$ActivityCImpl extends PictimeApp_HiltComponents$ActivityC {
    /**
     * Always equals this; it is handed to fragment builders so their components can reach this
     * activity component.
     */
    public final DaggerPictimeApp_HiltComponents_SingletonC$ActivityCImpl self;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final SingletonComponentImpl singletonComponent;

    public DaggerPictimeApp_HiltComponents_SingletonC$ActivityCImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        self = this;
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilderImpl(singletonComponent, activityRetainedComponent, self);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a new key map and a new builder on each call. The builder is wired to the same
        // singleton and retained components as the one getViewModelComponentBuilder returns.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent));
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // The view builder receives none of this component's references.
        return new ViewComponentBuilderImpl();
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    }

    /**
     * The map has four entries, each value a Boolean boxed from a KeyModule provide call.
     * ImmutableMap.of keeps insertion order and throws on a duplicate key, and LazyClassKeyMap
     * wraps the result for lookup by class name.
     */
    @Override
    public final Map getViewModelKeys() {
        // Keys are the view models' class names. Each one maps to its KeyModule's provided value.
        // Fragment components reach this map through getHiltInternalFactoryFactory.
        return LazyClassKeyMap.of(ImmutableMap.of("files.FilesViewModel", Boolean.valueOf(HistoryViewModel_HiltModules$KeyModule.provide()), "app.filepicker.ScanViewModel", Boolean.valueOf(HomeViewModel_HiltModules$KeyModule.provide()), "app.onboarding.OnboardingViewModel", Boolean.valueOf(OnboardingViewModel_HiltModules$KeyModule.provide()), "app.paywall.SettingsViewModel", Boolean.valueOf(SettingsViewModel_HiltModules$KeyModule.provide())));
    }
}
