/*
 * Forwards a parsed click to the billboard along with the stored context; the click payload itself
 * is not used.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import ir.tapsell.mediation.billboard.ad.element.OnClick

internal class ClickHandler(
    private val billboard: WebViewBillboard,
    private val context: Context
) : (OnClick) -> Unit {
    override fun invoke(it: OnClick) {
        billboard.handleClick(context)
    }
}
