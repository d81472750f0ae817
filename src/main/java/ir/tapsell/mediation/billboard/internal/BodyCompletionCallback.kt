/*
 * Response-body callback that ignores the body and only runs the ReportsSentAction.
 */
package ir.tapsell.mediation.billboard.internal

import okhttp3.ResponseBody

internal class BodyCompletionCallback(
    private val action: ReportsSentAction
) : (ResponseBody) -> Unit {

    override fun invoke(body: ResponseBody) {
        action()
    }
}
