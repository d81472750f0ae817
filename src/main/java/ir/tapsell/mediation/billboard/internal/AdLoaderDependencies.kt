/*
 * Bundles the billboard manager and ad request cache used to load ads.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdRequestCache

internal class AdLoaderDependencies(val networkCourier: BillboardManager, val adHolder: AdRequestCache)
