/*
 * These are lazy holders for core singletons: CoreConfigHolder and CoreLifecycleHolder build their
 * object on the first provide and keep it in instance, which callers may also set directly.
 * TapsellStorageHolder keeps nothing and hands each call to StorageProvider.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.core.utils.common.di.Provider

internal object CoreConfigHolder : Provider<CoreConfig> {
    var instance: CoreConfig? = null

    override fun provide(): CoreConfig =
        instance ?: CoreConfig(MoshiHolder.moshi, TapsellStorageHolder.provide()).also { instance = it }
}

internal object CoreLifecycleHolder : Provider<CoreLifecycle> {
    var instance: CoreLifecycle? = null

    override fun provide(): CoreLifecycle = instance ?: CoreLifecycle().also { instance = it }
}

internal object TapsellStorageHolder : Provider<TapsellStorage> {
    override fun provide(): TapsellStorage = StorageProvider.instance()
}
