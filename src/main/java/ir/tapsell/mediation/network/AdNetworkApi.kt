/*
 * Declares the Retrofit endpoints the mediator calls: default waterfalls for an app, one zone's
 * waterfall, the enabled ad networks, and report posting. Extension functions below forward to
 * them under other names. The two waterfall calls and the report call return a Call that the
 * caller must execute or enqueue. The enabled-networks call is a suspend function that returns the
 * Response directly. The app id is a path segment everywhere except the zone call, where it goes
 * in a header next to the request id.
 */
package ir.tapsell.mediation.network

import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.network.model.AdNetworksConfigResponse
import ir.tapsell.mediation.network.model.WaterfallRequest
import ir.tapsell.mediation.network.model.WaterfallResponse
import ir.tapsell.mediation.report.Report
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface AdNetworkApi {

    /**
     * The reply is a map of WaterfallResponse values; WaterfallMapConverter reads its keys as zone
     * ids, so the server must key it that way.
     */
    @POST("api/v1/waterfall/default/{appId}")
    fun getDefaultWaterfall(
        @Path("appId") applicationId: String,
        @Body requestBody: WaterfallRequest?,
    ): Call<Map<String, WaterfallResponse>>

    @POST("api/v1/waterfall/zone/{zoneId}")
    fun getZoneWaterfall(
        @Header("app-id") applicationId: String,
        @Header("request-id") requestId: String,
        @Path("zoneId") zoneId: String,
        @Body requestBody: WaterfallRequest?,
    ): Call<WaterfallResponse>

    /**
     * Because this returns Response rather than the body, a non-2xx reply does not throw here;
     * EnabledAdNetworksFetcher checks isSuccessful itself.
     */
    @GET("api/v1/ad-network-app/enabled/{appId}")
    suspend fun getEnabledAdNetworks(
        @Path("appId") applicationId: String,
    ): Response<AdNetworksConfigResponse>

    /**
     * Retrofit leaves out any header whose value is null, so the nullable NTP, timezone and auto
     * flags are simply absent when unknown.
     */
    @POST("api/v1/report/{appId}")
    @JvmSuppressWildcards // Retrofit takes no wildcard in the body's type (List<? extends Report>)
    fun sendReport(
        @Header("time") reportTime: Time,
        @Header("ntp-time") userNtpTimestamp: Long?,
        @Header("google-ntp-time") googleNtpTimestamp: Long?,
        @Header("timezone") timezone: String?,
        @Header("auto-timezone") isAutoTimezone: Boolean?,
        @Header("auto-time") isAutoTime: Boolean?,
        @Path("appId") applicationId: String,
        @Body reports: List<Report>,
    ): Call<ResponseBody>
}

/** The API's calls under the names the tasks make them by. */
internal fun AdNetworkApi.requestDefaultWaterfalls(applicationId: String, requestBody: WaterfallRequest?) =
    getDefaultWaterfall(applicationId, requestBody)

/**
 * Arguments pass through in the same order, so the app id still ends up in the app-id header and
 * not in the path.
 */
internal fun AdNetworkApi.requestWaterfall(applicationId: String, requestId: String, zoneId: String, requestBody: WaterfallRequest?) =
    getZoneWaterfall(applicationId, requestId, zoneId, requestBody)

/** The report poster gives auto-time before auto-timezone; the headers take them by name. */
internal fun AdNetworkApi.postReports(
    reportTime: Time, userNtpTimestamp: Long?, googleNtpTimestamp: Long?, timezone: String?,
    isAutoTime: Boolean?, isAutoTimezone: Boolean?, applicationId: String, reports: List<Report>,
) = sendReport(reportTime, userNtpTimestamp, googleNtpTimestamp, timezone, isAutoTimezone, isAutoTime, applicationId, reports)
