/*
 * Interface with no members of its own; the view model builder module binds it to
 * ViewModelComponentBuilder.
 */
package com.lorvavo.app;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public interface AppViewModelComponentBuilder extends ViewModelComponentBuilder {
}
