/*
 * When invoked, removes every child view from the given native ad container. The alias gives the
 * destroy path its own name.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer

internal class ClearContainerAction(
    internal val container: NativeAdViewContainer
) : () -> Unit {

    override fun invoke() {
        container.removeAllViews()
    }
}

/** The native destroy path's name for [ClearContainerAction]. */
internal typealias NativeContainerRemovalAction = ClearContainerAction
