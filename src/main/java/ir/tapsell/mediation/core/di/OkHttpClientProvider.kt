/*
 * Builds the SDK's OkHttpClient on the first call and keeps it in a private field, so later calls
 * return that same client with its interceptors and 30-second connect and read timeouts.
 */
package ir.tapsell.mediation.core.di

import ir.tapsell.mediation.core.network.InterceptorFactory
import ir.tapsell.mediation.core.user.UserIdHolderHolder
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Builds the SDK's one OkHttpClient with the interceptors of [InterceptorFactory].
 */
internal object OkHttpClientProvider {
    private var instance: OkHttpClient? = null

    fun okHttpClient(): OkHttpClient = instance ?: OkHttpClient.Builder()
        .apply {
            // ContextHolder is read first; when it is null, the context comes from
            // CoreComponentProvider, whose lateinit instance throws if it was not yet set.
            val context = ContextHolder.instance ?: CoreComponentProvider.instance.context
            InterceptorFactory().createInterceptors(context, UserIdHolderHolder.provide())
                .forEach { addInterceptor(it) }
        }
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
        .also { instance = it }
}
