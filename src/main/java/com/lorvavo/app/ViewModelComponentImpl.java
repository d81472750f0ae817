/*
 * View model component that creates four SwitchingProviders with ids 0 to 3 at construction. It
 * exposes them keyed by view model class name for Hilt's view model factory. Each component
 * instance has its own providers, while their dependencies come from the shared singleton
 * component.
 */
package com.lorvavo.app;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import dagger.internal.LazyClassKeyMap;

public final class ViewModelComponentImpl extends AppViewModelComponent {
  public final SingletonComponentImpl singletonImpl;

  /**
   * Each provider is created once in the constructor and reused by every lookup through
   * getHiltViewModelMap.
   */
  public final SwitchingProvider editorProvider;
  public final SwitchingProvider assistedProvider;
  public final SwitchingProvider repositoryProvider;
  public final SwitchingProvider factoryProvider;

  public ViewModelComponentImpl(SingletonComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {

    this.singletonImpl = singletonImpl;

    this.editorProvider = new SwitchingProvider(singletonImpl, this, 0);
    this.assistedProvider = new SwitchingProvider(singletonImpl, this, 1);
    this.repositoryProvider = new SwitchingProvider(singletonImpl, this, 2);
    this.factoryProvider = new SwitchingProvider(singletonImpl, this, 3);
  }

  @Override
  public final Map getHiltViewModelAssistedMap() {
    // No assisted view models are bound, so the assisted map is empty.
    return ImmutableMap.of();
  }

  @Override
  public final Map getHiltViewModelMap() {
    // Keyed by the view models' class names: FilesViewModel maps to id 0, ScanViewModel to 1,
    // OnboardingViewModel to 2 and SettingsViewModel to 3.
    return LazyClassKeyMap.of(
        ImmutableMap.of(
    "files.FilesViewModel", editorProvider,
    "app.filepicker.ScanViewModel", assistedProvider,
    "app.onboarding.OnboardingViewModel", repositoryProvider,
    "app.paywall.SettingsViewModel", factoryProvider));
  }
}
