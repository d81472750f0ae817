/*
 * OkHttp interceptor that gzip-compresses the body of any Retrofit call whose interface method
 * carries the Gzip annotation and adds a Content-Encoding header; every other request passes
 * through unchanged.
 */
package ir.tapsell.mediation.core.network

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

internal class GzipInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalBody = request.body
        // Retrofit tags its requests with an Invocation; a request without one is never
        // compressed.
        val invocation = request.tag(Invocation::class.java)
        val needsGzip =
            invocation?.method()?.isAnnotationPresent(Gzip::class.java) == true && originalBody != null

        val newRequest =
            if (needsGzip) {
                request.newBuilder()
                    .header("Content-Encoding", "gzip")
                    .method(request.method, GzipRequestBody(originalBody!!))
                    .build()
            } else {
                request
            }
        return chain.proceed(newRequest)
    }
}
