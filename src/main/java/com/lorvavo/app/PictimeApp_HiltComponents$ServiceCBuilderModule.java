package com.lorvavo.app;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * Binds the builder as ServiceComponentBuilder. It is exempt from the InstallIn check.
 */
@DisableInstallInCheck
interface PictimeApp_HiltComponents$ServiceCBuilderModule{
ServiceComponentBuilder bind(AppServiceComponentBuilder builder);
}
