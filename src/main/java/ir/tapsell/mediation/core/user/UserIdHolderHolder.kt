/*
 * Builds the UserIdHolder over the shared TapsellStorage on the first provide and returns that
 * same one afterwards, unless instance is set directly.
 */
package ir.tapsell.mediation.core.user

import ir.tapsell.mediation.core.internal.TapsellStorageHolder
import ir.tapsell.mediation.core.utils.common.di.Provider

/** Holds the shared [UserIdHolder]. */
internal object UserIdHolderHolder : Provider<UserIdHolder> {
    var instance: UserIdHolder? = null

    override fun provide(): UserIdHolder =
        instance ?: UserIdHolder(TapsellStorageHolder.provide()).also { instance = it }
}
