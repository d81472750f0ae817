/*
 * Builds Retrofit implementations of API interfaces over one shared OkHttpClient, converting
 * bodies with the Moshi held by the given TapsellMoshi.
 */
package ir.tapsell.mediation.core.network

import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Suppress("UNCHECKED_CAST")
internal class ServiceGenerator(
    private val okHttpClient: OkHttpClient,
) {
    fun <T> createService(
        baseUrl: String,
        api: Class<T>,
        moshi: TapsellMoshi,
    ): T {
        // Each call builds a fresh Retrofit that reads moshi.moshi at this moment, so services
        // created earlier do not see a later enhance; callbacks run on cpuExecutor.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi.moshi))
            .callbackExecutor(cpuExecutor())
            .client(okHttpClient)
            .build()
            .create(api)
    }
}
