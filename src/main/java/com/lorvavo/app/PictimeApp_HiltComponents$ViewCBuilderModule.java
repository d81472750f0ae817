package com.lorvavo.app;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * Binds the builder as ViewComponentBuilder. It is exempt from the InstallIn check.
 */
@DisableInstallInCheck
interface PictimeApp_HiltComponents$ViewCBuilderModule{
ViewComponentBuilder bind(AppViewComponentBuilder b);
}
