package ir.tapsell.mediation.core.network

import ir.tapsell.mediation.core.user.UserIdHolder
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored user id as the "user-id" header once the SDK has one.
 */
internal class UserIdInterceptor(private val userIdHolder: UserIdHolder) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val userId = userIdHolder.id
        val request = if (userId.isEmpty()) chain.request()
        else chain.request().newBuilder().header("user-id", userId).build()
        return chain.proceed(request)
    }
}
