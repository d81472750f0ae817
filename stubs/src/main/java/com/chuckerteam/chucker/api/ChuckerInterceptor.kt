// Stand-in for Chucker's ChuckerInterceptor (com.github.chuckerteam.chucker), which no registry
// here serves. It records each call (method, URL, code and, if asked, the response body) in its
// collector and passes the response on unchanged.
package com.chuckerteam.chucker.api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class ChuckerInterceptor private constructor(
    private val collector: ChuckerCollector,
    private val readBody: Boolean,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val body = if (readBody) response.peekBody(MAX_BODY).string() else null
        collector.onTransaction(
            ChuckerCollector.Transaction(System.currentTimeMillis(), request.method, request.url.toString(), response.code, body)
        )
        return response
    }

    class Builder(private val context: Context) {
        private var collector: ChuckerCollector? = null
        private var readBody = false

        fun collector(collector: ChuckerCollector) = apply { this.collector = collector }

        fun alwaysReadResponseBody(enable: Boolean) = apply { readBody = enable }

        fun build() = ChuckerInterceptor(collector ?: ChuckerCollector(context), readBody)
    }

    private companion object {
        const val MAX_BODY = 250_000L
    }
}
