package ir.tapsell.mediation.core.moshi

/**
 * Holds the SDK's shared [TapsellMoshi].
 */
object MoshiHolder {
    var instance: TapsellMoshi? = null

    val moshi: TapsellMoshi
        get() = instance ?: TapsellMoshi().also { instance = it }
}
