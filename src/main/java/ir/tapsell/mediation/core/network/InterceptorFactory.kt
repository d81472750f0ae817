/*
 * Assembles the ordered interceptor list for the SDK's HTTP client. In development, full-body
 * logging and a Chucker inspector come first; gzip compression, user-id handling and a User-Agent
 * override are added in every environment, in that order. The list order fixes where each
 * interceptor sits relative to the others, so the debugging interceptors come before compression
 * and header changes.
 */
package ir.tapsell.mediation.core.network

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import ir.tapsell.mediation.core.internal.development
import ir.tapsell.mediation.core.user.UserIdHolder
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Factory for creating OkHttp interceptors
 */
internal class InterceptorFactory {
    /**
     * Creates the list of OkHttp interceptors used by the SDK's HTTP client
     */
    fun createInterceptors(
        context: Context,
        userIdHolder: UserIdHolder,
    ): List<Interceptor> {
        return buildList {
            // Only when development() is true are the two debugging interceptors, which record
            // full request and response bodies, put in the list; Chucker keeps its records for one
            // hour and shows a notification.
            if (development()) {
                // Add logging interceptor in the development environment
                add(
                    HttpLoggingInterceptor().setLevel(
                        HttpLoggingInterceptor.Level.BODY,
                    ),
                )

                // Add Chucker interceptor for network debugging UI
                add(
                    ChuckerInterceptor.Builder(context)
                        .collector(
                            ChuckerCollector(
                                context = context,
                                showNotification = true,
                                retentionPeriod = RetentionManager.Period.ONE_HOUR,
                            ),
                        )
                        .alwaysReadResponseBody(true)
                        .build(),
                )
            }
            add(GzipInterceptor())
            add(UserIdInterceptor(userIdHolder))
            add(userAgentReplacementInterceptor())
        }
    }

    /**
     * Creates an interceptor for replacing user agent string
     */
    private fun userAgentReplacementInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request = chain.request().newBuilder()
            // Characters outside ASCII are removed from the system http.agent value; a value made
            // only of such characters becomes empty.
            val userAgent =
                System.getProperty("http.agent")?.replace(Regex("[^\\x00-\\x7F]"), "")
            // A null, empty or blank agent falls back to "Android-Agent"; for example, a value of
            // only spaces yields the fallback.
            val fallback =
                if (userAgent.isNullOrBlank()) {
                    "Android-Agent"
                } else {
                    userAgent
                }
            // header() replaces any User-Agent value already set on the request.
            request.header("User-Agent", fallback)
            chain.proceed(request.build())
        }
    }
}
