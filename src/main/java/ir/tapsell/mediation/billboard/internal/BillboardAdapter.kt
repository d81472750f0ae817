package ir.tapsell.mediation.billboard.internal

/**
 * A billboard adapter that keeps, per mediation request id, the ad id its load returned.
 */
internal interface BillboardAdapter {
    val pendingAdIds: MutableMap<String, String>
}
