package com.lorvavo.app.ui.screen.home;

/**
 * Marks HomeViewModel as a Hilt view model: its key in the activity's view-model key map.
 */
public final class HomeViewModel_HiltModules$KeyModule {
    private HomeViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {
        return true;
    }
}
