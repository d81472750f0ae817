/*
 * Callback-style enqueue for Retrofit calls: transport errors and non-successful HTTP responses go
 * to onFailure, successful bodies to onResponse.
 */
@file:JvmName("RetrofitKt")

package ir.tapsell.mediation.core.utils.common

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun <T> Call<T>.callBy(onResponse: (T) -> Unit, onFailure: (Throwable) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) = onFailure.invoke(t)

        override fun onResponse(call: Call<T>, response: Response<T>) {
            // A successful response with a null body invokes neither callback.
            if (response.isSuccessful)
                response.body()?.let(onResponse)
            else onFailure.invoke(
                NetworkFailureResponseException(
                    responseCode = response.code(),
                    message = response.message()
                )
            )
        }

    })
}
