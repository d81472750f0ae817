/*
 * Singleton component holding the application context module and twenty-one providers created
 * through ComponentFactory, each keyed by an integer id. Other classes read these providers
 * directly by field name, including SwitchingProvider and the application and activity bases.
 * retainedComponentBuilder hands this same instance to the retained builder, so the components
 * built from it share these providers.
 */
package com.lorvavo.app;

import platform.ComponentFactory;

import retained.ActivityRetainedComponentBuilderImpl;

import app.core.ValueHolder;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

import dagger.internal.Provider;

public final class SingletonComponentImpl extends AppSingletonComponent {
  public final SingletonComponentImpl self = this;

  public final ApplicationContextModule applicationContextModule;

  public final Provider singletonProvider1;
  public final Provider singletonProvider2;
  public final Provider singletonProvider3;
  public final Provider singletonProvider4;
  public final Provider singletonProvider5;
  public final Provider singletonProvider6;
  public final Provider singletonProvider7;
  public final Provider singletonProvider8;
  public final Provider singletonProvider9;
  public final Provider singletonProvider10;
  public final Provider singletonProvider11;
  public final Provider singletonProvider12;
  public final Provider singletonProvider13;
  public final Provider singletonProvider14;
  public final Provider singletonProvider15;
  public final Provider singletonProvider16;
  public final Provider singletonProvider17;
  public final Provider singletonProvider18;
  public final Provider singletonProvider19;
  public final Provider singletonProvider20;
  public final Provider singletonProvider21;

  public SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {

    this.applicationContextModule = applicationContextModuleParam;
    // Field number and id differ for several providers: singletonProvider3 uses id 0,
    // singletonProvider5 id 3 and singletonProvider17 id 9. Look a binding up by its id, not its
    // field name. Ids 0 through 20 are each used exactly once.
    singletonProvider1 = ComponentFactory.create(this, 1);
    singletonProvider2 = ComponentFactory.create(this, 2);
    singletonProvider3 = ComponentFactory.create(this, 0);
    singletonProvider4 = ComponentFactory.create(this, 4);
    singletonProvider5 = ComponentFactory.create(this, 3);
    singletonProvider6 = ComponentFactory.create(this, 5);
    singletonProvider7 = ComponentFactory.create(this, 6);
    singletonProvider8 = ComponentFactory.create(this, 8);
    singletonProvider9 = ComponentFactory.create(this, 7);
    singletonProvider10 = ComponentFactory.create(this, 10);
    singletonProvider11 = ComponentFactory.create(this, 11);
    singletonProvider12 = ComponentFactory.create(this, 12);
    singletonProvider13 = ComponentFactory.create(this, 13);
    singletonProvider14 = ComponentFactory.create(this, 14);
    singletonProvider15 = ComponentFactory.create(this, 15);
    singletonProvider16 = ComponentFactory.create(this, 16);
    singletonProvider17 = ComponentFactory.create(this, 9);
    singletonProvider18 = ComponentFactory.create(this, 17);
    singletonProvider19 = ComponentFactory.create(this, 18);
    singletonProvider20 = ComponentFactory.create(this, 19);
    singletonProvider21 = ComponentFactory.create(this, 20);
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    // Returns an empty set, so no flag disabling the fragment getContext fix is contributed.
    return ImmutableSet.of();
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new retained builder bound to this singleton component.
    return new ActivityRetainedComponentBuilderImpl(self);
  }

  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    // Each call returns a new ValueHolder as the service component builder.
    return new ValueHolder(26, false);
  }

}
