package ir.tapsell.mediation.billboard.internal

/** Per-ad element event relays. */
internal object ElementSubjectsHolder {
    var registry: AdStateRegistry? = null
}
