/*
 * Builds the bridge's lazy OnClick adapter from the core component's Moshi instance, but only once
 * the billboard component is registered. Otherwise it throws, so the first click fails when it is
 * parsed.
 */
package ir.tapsell.mediation.billboard.internal

import com.squareup.moshi.JsonAdapter
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals

internal object OnClickAdapterProvider : () -> JsonAdapter<OnClick> {
    override fun invoke(): JsonAdapter<OnClick> =
        TapsellInternals.getComponent(BillboardComponent::class.java)
            ?.let { CoreComponentHolder.coreComponent.tapsellMoshi() }
            ?.adapter(OnClick::class.java)
            ?: throw TapsellException("Unable to get billboard component in webview interface.")
}
