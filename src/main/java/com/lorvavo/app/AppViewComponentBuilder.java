package com.lorvavo.app;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * PictimeApp_HiltComponents$ViewCBuilderModule binds this as ViewComponentBuilder. It adds no
 * methods.
 */
public interface AppViewComponentBuilder extends ViewComponentBuilder {
  // ViewComponentBuilderImpl's setter under its own name.
  ViewComponentBuilder setView(View view);
}
