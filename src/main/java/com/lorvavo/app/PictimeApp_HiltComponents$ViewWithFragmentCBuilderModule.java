package com.lorvavo.app;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * Binds the builder as ViewWithFragmentComponentBuilder. It is exempt from the InstallIn check.
 */
@DisableInstallInCheck
interface PictimeApp_HiltComponents$ViewWithFragmentCBuilderModule{
ViewWithFragmentComponentBuilder bind(AppViewWithFragmentComponentBuilder c);
}
