/*
 * Extends the view-with-fragment builder with buildWithFragment, a second build method whose
 * declared return type is ViewWithFragmentComponent.
 */
package com.lorvavo.app;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

public interface AppViewWithFragmentComponentBuilder extends ViewWithFragmentComponentBuilder {
  // ViewComponentBuilderImpl's build under its own name.
  ViewWithFragmentComponent buildWithFragment();
}
