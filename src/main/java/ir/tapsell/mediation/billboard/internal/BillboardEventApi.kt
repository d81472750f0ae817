/*
 * Declares the Retrofit endpoints for billboard reporting. Event batches and URL callback reports
 * are posted to relative paths with Gzip-marked methods, while fetchUrl makes a suspending GET
 * marked NoStandardHeaders.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.network.Gzip
import ir.tapsell.mediation.core.network.NoStandardHeaders
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

@JvmSuppressWildcards
internal interface BillboardEventApi {

    @POST("api/v1/ad/events/gzip")
    @Gzip
    fun postEvents(@Body events: List<Event>): Call<ResponseBody>

    @GET
    @NoStandardHeaders
    suspend fun fetchUrl(@Url url: String): Response<Unit>

    @POST("api/v1/callback/report/gzip")
    @Gzip
    fun postUrlReports(@Body reports: List<UrlCallbackReport>): Call<ResponseBody>
}
