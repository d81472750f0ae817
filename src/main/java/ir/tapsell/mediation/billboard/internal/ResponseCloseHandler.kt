/*
 * Closes its Response when invoked. CallAwaiter passes it to resume, so a body that never reaches
 * a cancelled caller still gets closed.
 */
package ir.tapsell.mediation.billboard.internal

import okhttp3.Response

internal class ResponseCloseHandler(private val response: Response) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        response.close()
    }
}
