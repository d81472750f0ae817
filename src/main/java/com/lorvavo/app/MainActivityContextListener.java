package com.lorvavo.app;

import activity.BackDispatcher;

import contextaware.OnContextAvailableListener;

public final class MainActivityContextListener implements OnContextAvailableListener {
    public final MainActivity activity;

    public MainActivityContextListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onContextAvailable(final BackDispatcher context) {
        // The context argument is ignored. Injection runs only once because of the activity's
        // injected flag.
        this.activity.inject();
    }
}
