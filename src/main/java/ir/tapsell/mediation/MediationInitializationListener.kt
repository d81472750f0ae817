package ir.tapsell.mediation

/**
 * Told on the UI thread when the SDK has finished initializing.
 */
interface MediationInitializationListener {
    fun onInitializationComplete()
}
