package ir.tapsell.mediation.billboard.internal

/** The ad event bus of the billboard network. */
internal object AdActionsHolder {
    var instance: AdStateNotifier? = null
}
