/*
 * Interface with no members of its own; the service builder module binds it to
 * ServiceComponentBuilder.
 */
package com.lorvavo.app;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public interface AppServiceComponentBuilder extends ServiceComponentBuilder {
}
