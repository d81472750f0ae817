/*
 * Holds one shared TapsellStorage, created on the first instance() call from MoshiHolder's Moshi
 * and ContextHolder's context; calling it before the context is set throws
 * UninitializedPropertyAccessException and caches nothing.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.di.ContextHolder
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.core.utils.common.di.Provider

abstract class StorageProvider : Provider<TapsellStorage> {
    companion object {
        private var instance: TapsellStorage? = null

        fun instance(): TapsellStorage {
            return instance ?: TapsellStorage(MoshiHolder.moshi, ContextHolder.instance
                ?: throw UninitializedPropertyAccessException("The Tapsell context has not been set")).also {
                instance = it
            }
        }
    }
}
