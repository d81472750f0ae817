package com.lorvavo.app;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * Binds the contract as ActivityRetainedComponentBuilder. It is exempt from the InstallIn check.
 */
@DisableInstallInCheck
interface PictimeApp_HiltComponents$ActivityRetainedCBuilderModule{
ActivityRetainedComponentBuilder bind(ActivityRetainedComponentBuilderContract c);
}
