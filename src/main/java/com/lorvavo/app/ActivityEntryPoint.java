/*
 * Empty entry point installed in the activity component and tied to MainActivity through its
 * originating-element annotation.
 */
package com.lorvavo.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ActivityEntryPoint {
}
