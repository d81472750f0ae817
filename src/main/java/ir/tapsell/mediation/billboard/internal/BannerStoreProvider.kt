package ir.tapsell.mediation.billboard.internal

/** Banner sizes of loaded banner ads. */
internal object BannerStoreProvider {
    var instance: AdIdRegistry? = null
}
