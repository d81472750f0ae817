package ir.tapsell.mediation.billboard.internal

/** Mute toggle handlers of each ad. */
internal object AdRelayRegistryProvider {
    var instance: AdRelayRegistry? = null
}
