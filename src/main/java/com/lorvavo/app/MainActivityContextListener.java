/*
 * Context-available callback that forwards to the activity's inject(), so MainActivity's fields
 * are filled once a context exists.
 */
package com.lorvavo.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityContextListener implements OnContextAvailableListener {
    public final MainActivity activity;

    public MainActivityContextListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        this.activity.inject();
    }
}
