package com.lorvavo.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Marker entry point for PictimeApp. hiltInternalInject casts the generated component to it.
 */
@OriginatingElement(topLevelClass = PictimeApp.class)
@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
public interface SingletonEntryPoint {
}
