/*
 * Declares the Retrofit endpoints of the billboard backend. The single and multiple ad loads post
 * an AdRequestModel and return Call objects. The config fetch is a suspend call keyed by app id.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.network.model.AdRequestModel
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BillboardApi {

    @POST("api/v1/ad/load/single/gzip")
    fun loadAd(
        @Body requestModel: AdRequestModel
    ): Call<AdResponseModel>

    /**
     * The count travels as a query parameter beside the same request body, and the reply is a list
     * of AdResponseModel.
     */
    @POST("api/v1/ad/load/multiple")
    fun loadAds(
        @Query("count") count: Int,
        @Body requestModel: AdRequestModel
    ): Call<List<AdResponseModel>>

    @GET("api/v1/configs/{appId}")
    suspend fun fetchConfigs(
        @Path("appId") appId: String
    ): Response<Map<String, Any>>
}
