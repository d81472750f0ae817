/*
 * Empty final class that implements the service, view and view-with-fragment component interfaces,
 * so one instance type satisfies all three casts.
 */
package com.lorvavo.app;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class CombinedComponent
        implements ServiceComponent, GeneratedComponent, ViewComponent, ViewWithFragmentComponent {
}
