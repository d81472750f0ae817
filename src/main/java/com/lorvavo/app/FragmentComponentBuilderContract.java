/*
 * Marker interface extending Hilt's fragment component builder; adds no members.
 */
package com.lorvavo.app;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public interface FragmentComponentBuilderContract extends FragmentComponentBuilder {
}
