package ir.tapsell.mediation.billboard.internal

/** Latest progress state of each ad. */
internal object AdStateTrackerProvider {
    var instance: AdStateTracker? = null
}
