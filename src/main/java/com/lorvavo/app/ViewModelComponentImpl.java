package com.lorvavo.app;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import di.ViewModelMapWrapper;

/**
 * Per-view-model component that holds four switching providers, with ids 0 to 3.
 */
public final class ViewModelComponentImpl extends AppViewModelComponent {
  public final SingletonComponentImpl singletonImpl;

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
    // No assisted view models, so this is always empty.
    return ImmutableMap.of();
  }

  @Override
  public final Map getHiltViewModelMap() {
    // "e4.s" maps to id 0 (FilesViewModel), "f4.f0" to 1 (ScanViewModel), "g4.k" to 2
    // (OnboardingViewModel) and "i4.q" to 3 (SettingsViewModel).
    return new ViewModelMapWrapper(
        ImmutableMap.of(
    "e4.s", editorProvider,
    "f4.f0", assistedProvider,
    "g4.k", repositoryProvider,
    "i4.q", factoryProvider));
  }
}
