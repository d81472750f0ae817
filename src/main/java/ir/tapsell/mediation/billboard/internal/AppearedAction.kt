/*
 * Callback that marks an element APPEARED and sets its view visible only if isShown is true for
 * the context.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View

internal class AppearedAction(private val ad: AdElement, val context: Context) : () -> Unit {
    override fun invoke() {
        ad.updateAppearanceState(AppearanceState.APPEARED)
        if (ad.isShown(context)) {
            ad.view?.visibility = View.VISIBLE
        }
    }
}
