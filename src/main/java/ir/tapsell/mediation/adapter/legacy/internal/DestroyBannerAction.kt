/*
 * Wraps a TapsellBannerView so that invoking it destroys that banner.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.sdk.bannerads.TapsellBannerView

class DestroyBannerAction(
    private val view: TapsellBannerView,
) : () -> Unit {
    override fun invoke() {
        view.destroy()
    }
}
