/*
 * Keeps URL callback reports in a list created by TapsellStorage under the key
 * "billboard-callback-reports". Each addReport call stores the report and then emits true on
 * reportRelay. The relay's onNext handler, set up in init, is a ScheduleReportPosterLambda built
 * with this queue, so that handler runs once for each added report.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.core.internal.PersistedList
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

internal class CallbackReportQueue(
    val taskScheduler: TaskScheduler, val networkCourier: BillboardManager,
    val billboardConfig: BillboardConfig, moshi: TapsellMoshi, storage: TapsellStorage,
) {
    /**
     * Built on first use; in this class only the debug log in addReport uses it.
     */
    val moshiAdapter by lazy { moshi.adapter(UrlCallbackReport::class.java) }
    val storedReports: PersistedList<UrlCallbackReport> =
        storage.createStoredList("billboard-callback-reports", UrlCallbackReport::class.java)
    val reportRelay = PublishRelay<Boolean>()

    init {
        reportRelay.justDo(onNext = ScheduleReportPosterLambda(this))
    }

    fun addReport(report: UrlCallbackReport) {
        // Once the count reaches the configured cap (1500 by default), every pending report is
        // dropped before the new one is added. For example, with 1500 stored, the list afterwards
        // holds only the new report.
        if (storedReports.size >=
            billboardConfig.getInteger("maxStoredCallbackReportsCount", 1500)
        ) {
            Tlog.warn(
                LogTags.BILLBOARD,
                LogTags.CALLBACK,
                "Too many callback reports are pending. The storage will be wiped out."
            )
            storedReports.clear()
        }
        Tlog.debug(LogTags.BILLBOARD, LogTags.CALLBACK, "New callback report was provided",
            "Report" to moshiAdapter.toJson(report))
        storedReports.add(report)
        // Emitted after the add, so anything the handler reads from storedReports already includes
        // this report.
        reportRelay.accept(true)
    }
}
