/*
 * A no-argument callable that, when invoked, removes every child view from a native ad view
 * container; DestroyContainerAction is another name for it.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer

internal class ClearAdViewContainerAction(
    private val container: NativeAdViewContainer
) : () -> Unit {
    override fun invoke() {
        container.removeAllViews()
    }
}

internal typealias DestroyContainerAction = ClearAdViewContainerAction
