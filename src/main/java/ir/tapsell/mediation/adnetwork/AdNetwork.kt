package ir.tapsell.mediation.adnetwork

/**
 * Ad networks the mediator can use.
 */
object AdNetwork {
    enum class Name {
        Legacy, Tapsell, Unknown
    }
}
