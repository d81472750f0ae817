/*
 * Logs a success message with the number of given reports, then invokes the
 * RemoveSentReportsLambda callback. The list is read here only for its size.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.core.internal.log.Tlog

internal class ReportsSentAction(
    private val sentReports: List<UrlCallbackReport>, private val callback: RemoveSentReportsLambda
) : () -> Unit {
    override fun invoke() {
        Tlog.debug(LogTags.BILLBOARD, LogTags.CALLBACK, "Callback reports were successfully sent.",
            "Count" to sentReports.size)
        callback.invoke()
    }
}
