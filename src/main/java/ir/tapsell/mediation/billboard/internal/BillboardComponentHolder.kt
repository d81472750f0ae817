package ir.tapsell.mediation.billboard.internal

/** The billboard component once it is built. */
internal object BillboardComponentHolder {
    var instance: BillboardComponent? = null
}
