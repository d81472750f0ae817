/*
 * Billboard settings store: a BaseConfig named billboard-config, built over the shared
 * TapsellStorage and TapsellMoshi instances.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.BaseConfig
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.moshi.TapsellMoshi

internal class BillboardConfig(
    storage: TapsellStorage,
    moshi: TapsellMoshi,
) : BaseConfig("billboard-config", storage, moshi)
