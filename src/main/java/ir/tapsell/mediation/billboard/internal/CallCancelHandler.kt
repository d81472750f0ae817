/*
 * Cancels the OkHttp call when the awaiting coroutine is cancelled; the cause is ignored.
 */
package ir.tapsell.mediation.billboard.internal

import okhttp3.Call

internal class CallCancelHandler(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
