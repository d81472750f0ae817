package ir.tapsell.mediation.billboard.internal

import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.ResponseBody

internal object CallAwaiter {
    // Failures are delivered inside the returned Result instead of being thrown
    suspend fun Call.await(): Result<ResponseBody> {
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation(CallCancelHandler(this))

            val result = runCatching { execute() }
            result.onSuccess { response ->
                val body = response.body
                if (!response.isSuccessful) {
                    response.close()
                    continuation.resume(Result.failure(IOException("unsuccessful response code: ${response.code}")))
                } else if (body == null) {
                    response.close()
                    continuation.resume(Result.failure(IOException("response body is null")))
                } else {
                    continuation.resume(
                        Result.success(body),
                        ResponseCloseHandler(response)
                    )
                }
            }.onFailure {
                continuation.resume(Result.failure(it))
            }
        }
    }

    /** Call.await in the static form its compiled continuation (ResultContinuation) calls. */
    @JvmStatic
    @JvmName("await")
    suspend fun await(call: Call): Result<ResponseBody> = call.await()

    /**
     * Result.box-impl for the Java continuations: a suspend function returning a Result hands its
     * caller the unboxed value, which the continuation boxes before passing it on.
     */
    @JvmStatic
    @JvmName("box")
    fun box(value: Result<Any?>): Any = value
}
