/*
 * Retrofit interface for the SDK backend: one call fetches an app's config map using the app id as
 * a path segment, and the other posts device info with the app id in a header to get a user id.
 */
package ir.tapsell.mediation.core.network

import ir.tapsell.mediation.core.network.model.UserIdRequest
import ir.tapsell.mediation.core.network.model.UserIdResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface TapsellApi {
    @GET("api/v1/sdk-config/{appId}")
    suspend fun getSdkConfig(
        @Path("appId") appId: String,
    ): Response<Map<String, Any>>

    @POST("api/v1/user/info")
    suspend fun postUserInfo(
        @Header("app-id") appId: String,
        @Body body: UserIdRequest,
    ): Response<UserIdResponse>
}
