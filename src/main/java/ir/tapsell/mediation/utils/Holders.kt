package ir.tapsell.mediation.utils

import ir.tapsell.mediation.di.ComponentLocator

/** Holds the one network type detector. */
internal object NetworkTypeDetectorHolder {
    var instance: NetworkTypeDetector? = null

    fun get(): NetworkTypeDetector = instance
        ?: NetworkTypeDetector(ComponentLocator.coreComponent.context()).also { instance = it }
}

/** Holds the one telephony helper. */
internal object SimInfoHelperHolder {
    var instance: TelephonyProvider? = null
}
