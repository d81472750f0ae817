package com.lorvavo.app.ui.screen.onboarding;

/**
 * Marks OnboardingViewModel as a Hilt view model: its key in the activity's view-model key map.
 */
public final class OnboardingViewModel_HiltModules$KeyModule {
    private OnboardingViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {
        return true;
    }
}
