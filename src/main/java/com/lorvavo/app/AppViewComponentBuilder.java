package com.lorvavo.app;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * PictimeApp_HiltComponents$ViewCBuilderModule binds this as ViewComponentBuilder. It adds no
 * methods.
 */
public interface AppViewComponentBuilder extends ViewComponentBuilder {
}
