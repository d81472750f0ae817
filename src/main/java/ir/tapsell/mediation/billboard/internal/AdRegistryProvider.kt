package ir.tapsell.mediation.billboard.internal

/** The onboard ads: the ads being shown. */
internal object AdRegistryProvider {
    var instance: AdRegistry? = null
}
