package com.lorvavo.app.ui.screen.history;

/**
 * Marks HistoryViewModel as a Hilt view model: its key in the activity's view-model key map.
 */
public final class HistoryViewModel_HiltModules$KeyModule {
    private HistoryViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {
        return true;
    }
}
