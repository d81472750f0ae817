package com.lorvavo.app;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * Binds the contract as FragmentComponentBuilder. It is exempt from the InstallIn check.
 */
@DisableInstallInCheck
interface PictimeApp_HiltComponents$FragmentCBuilderModule{
FragmentComponentBuilder bind(FragmentComponentBuilderContract b);
}
