package ir.tapsell.mediation.billboard.internal

/** Video elements of each ad, for video-relative triggers. */
internal object AdStateStoreProvider {
    var instance: AdStateStoreHolder? = null
}
