package ir.tapsell.mediation.billboard.internal

/** The dim layer that shows pause layouts. */
internal object ContainerInstanceHolder {
    var instance: DimLayer? = null
}
