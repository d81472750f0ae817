/*
 * Runs the report success logger for each delivered report and ignores the response body.
 */
package ir.tapsell.mediation.network

import ir.tapsell.mediation.report.ReportSuccessLogger
import okhttp3.ResponseBody

internal class ReportResponseHandler(
    private val successLogger: ReportSuccessLogger,
) : (ResponseBody) -> Unit {
    override fun invoke(body: ResponseBody) {
        successLogger.invoke()
    }
}
