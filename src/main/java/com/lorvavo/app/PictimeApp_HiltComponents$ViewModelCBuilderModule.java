package com.lorvavo.app;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * Binds the builder as ViewModelComponentBuilder. It is exempt from the InstallIn check.
 */
@DisableInstallInCheck
interface PictimeApp_HiltComponents$ViewModelCBuilderModule{
ViewModelComponentBuilder bind(AppViewModelComponentBuilder c);
}
