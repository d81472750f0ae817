/*
 * Backend configuration for the core SDK, persisted under the "sdk-config" map name.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.moshi.TapsellMoshi

internal class CoreConfig(
    moshi: TapsellMoshi,
    storage: TapsellStorage
) : BaseConfig("sdk-config", storage, moshi)
