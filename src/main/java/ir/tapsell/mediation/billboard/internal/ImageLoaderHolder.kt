package ir.tapsell.mediation.billboard.internal

/** The image loader image elements share. */
internal object ImageLoaderHolder {
    var loader: BillboardImageLoader? = null
}
