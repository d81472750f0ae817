/*
 * Removes every child view from the given container when invoked.
 */
package ir.tapsell.mediation.ad.show

import android.view.ViewGroup

internal class ClearContainerAction(private val container: ViewGroup) : () -> Unit {
    override fun invoke() {
        container.removeAllViews()
    }

}
