package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdRequestCache

/** Loaded ads waiting to be shown. */
internal object AdHolderProvider {
    var instance: AdRequestCache? = null
}
