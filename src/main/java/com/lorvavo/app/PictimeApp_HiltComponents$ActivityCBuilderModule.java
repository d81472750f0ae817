package com.lorvavo.app;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * Binds the contract as ActivityComponentBuilder. It is exempt from the InstallIn check.
 */
@DisableInstallInCheck
interface PictimeApp_HiltComponents$ActivityCBuilderModule{
ActivityComponentBuilder bind(ActivityComponentBuilderContract builder);
}
