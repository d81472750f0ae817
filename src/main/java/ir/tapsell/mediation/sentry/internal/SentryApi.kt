package ir.tapsell.mediation.sentry.internal

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The crash report server's envelope route; the full URL comes from SentryConfig.envelopeUrl.
 */
internal interface SentryApi {
    @POST
    fun postEnvelope(@Url url: String, @Body body: RequestBody): Call<ResponseBody>
}

internal typealias SentryService = SentryApi
