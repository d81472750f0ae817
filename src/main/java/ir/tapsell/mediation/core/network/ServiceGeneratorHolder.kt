package ir.tapsell.mediation.core.network

/** Holds the shared [ServiceGenerator]. */
internal object ServiceGeneratorHolder {
    var instance: ServiceGenerator? = null
}
