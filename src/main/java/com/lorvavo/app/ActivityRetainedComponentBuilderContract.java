/*
 * Marker interface extending Hilt's activity-retained component builder; adds no members.
 */
package com.lorvavo.app;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public interface ActivityRetainedComponentBuilderContract extends ActivityRetainedComponentBuilder {
}
