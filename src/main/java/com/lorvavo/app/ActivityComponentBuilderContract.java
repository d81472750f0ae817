/*
 * Marker interface extending Hilt's activity component builder; adds no members.
 */
package com.lorvavo.app;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public interface ActivityComponentBuilderContract extends ActivityComponentBuilder {
}
