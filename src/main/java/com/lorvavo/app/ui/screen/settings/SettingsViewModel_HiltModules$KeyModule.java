package com.lorvavo.app.ui.screen.settings;

/**
 * Marks SettingsViewModel as a Hilt view model: its key in the activity's view-model key map.
 */
public final class SettingsViewModel_HiltModules$KeyModule {
    private SettingsViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {
        return true;
    }
}
