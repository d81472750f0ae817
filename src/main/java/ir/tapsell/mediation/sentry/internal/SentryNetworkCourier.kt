/*
 * Holds the Moshi instance and the Retrofit service that posts envelopes, along with adapters for
 * both envelope headers and the event.
 */
package ir.tapsell.mediation.sentry.internal

import com.squareup.moshi.JsonAdapter
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.sentry.model.Header1Model
import ir.tapsell.mediation.sentry.model.Header2Model
import ir.tapsell.mediation.sentry.model.SentryEventModel

internal class SentryNetworkCourier(
        val moshi: TapsellMoshi,
        val serviceGenerator: ServiceGenerator,
) {
    /**
     * Must be assigned before an envelope call is built; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var client: SentryService
    /**
     * The Moshi the crash report service converts with.
     */
    val headers: TapsellMoshi get() = moshi
    /**
     * Adapters are created once at construction and reused for every envelope.
     */
    val header1Adapter: JsonAdapter<Header1Model> = moshi.adapter(Header1Model::class.java)
    val header2Adapter: JsonAdapter<Header2Model> = moshi.adapter(Header2Model::class.java)
    val eventAdapter: JsonAdapter<SentryEventModel> = moshi.adapter(SentryEventModel::class.java)
}
