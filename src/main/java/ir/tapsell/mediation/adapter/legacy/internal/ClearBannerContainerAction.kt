/*
 * A no-argument callable that, when invoked, removes every child view from the given banner
 * container.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.views.banner.BannerContainer

internal class ClearBannerContainerAction(private val container: BannerContainer) : () -> Unit {
    override fun invoke() {
        container.removeAllViews()
    }
}
