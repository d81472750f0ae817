/*
 * Response-body callback that ignores the body and only runs the LogSuccessAction.
 */
package ir.tapsell.mediation.billboard.internal

import okhttp3.ResponseBody

internal class BodyRefreshCallback(
    private val action: LogSuccessAction,
) : (ResponseBody) -> Unit {

    override fun invoke(body: ResponseBody) {
        action()
    }
}
