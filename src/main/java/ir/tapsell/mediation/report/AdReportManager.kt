/*
 * Collects ad reports in a persisted list stored under the key "ad-reports" and emits true on a
 * publish relay after each report is accepted. addReport turns away duplicates, empties the whole
 * list once it reaches the configured cap, logs the report, appends it and then signals the relay.
 * The other properties expose the constructor dependencies and two lazily built JSON adapters
 * under the names that report builders and tasks read.
 */
package ir.tapsell.mediation.report

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.request.state.RequestStateHolder
import ir.tapsell.mediation.ad.request.state.RequestStateMaps
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.PersistedList
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.network.AdNetworkRepository
import ir.tapsell.mediation.time.DeviceTimeProvider

internal class AdReportManager(
    private val taskScheduler: TaskScheduler,
    private val networkCourier: AdNetworkRepository,
    private val tapsellConfig: CoreConfig,
    private val requestStateHolder: RequestStateHolder,
    val deviceTimeProvider: DeviceTimeProvider,
    moshi: TapsellMoshi,
    storage: TapsellStorage,
) {

    /**
     * Built from moshi on first access only, so the adapter is never created if it is not used.
     */
    private val lazyReportAdapter by lazy(ReportListAdapterProvider(moshi))
    val storedReports: PersistedList<Report> = storage.createStoredList("ad-reports", Report::class.java)
    private val reportRelay: PublishRelay<Boolean> = PublishRelay()
    private val lazyJsonAdapter by lazy(ReportAdapterProvider(moshi))

    fun addReport(report: Report) {
        // Duplicates are detected with the list's contains check, so Report equality decides what
        // counts as a duplicate.
        if (storedReports.contains(report)) {
            Tlog.warn(LogTag.T_MEDIATOR, LogTag.T_REPORT, "Duplicate ad report was provided",
                "report" to lazyJsonAdapter.toJson(report)
            )
            return
        }
        // The cap is a full wipe, not a trim. With the default of 1500, a list that already holds
        // 1500 reports is cleared, and after this call it holds only the new report.
        if (storedReports.size >= tapsellConfig.getInteger("maxStoredReportsCount", 1500)) {
            Tlog.warn(LogTag.T_MEDIATOR, LogTag.T_REPORT, "Too many reports are already pending. The storage will be wiped out.")
            storedReports.clear()
        }
        Tlog.info.message("New report was provided")
            .withTags(LogTag.T_MEDIATOR, LogTag.T_REPORT)
            .withData("report", lazyJsonAdapter.toJson(report))
            .useLogCatLevel(LogLevel.TRACE)
            .log()
        storedReports.add(report)
        // The relay fires only after the add, so subscribers that read storedReports already see
        // the new report.
        reportRelay.accept(true)
    }

    /** The manager's parts under the names the report builders, adapters and tasks use. */
    val scheduler: TaskScheduler get() = taskScheduler
    val repository: AdNetworkRepository get() = networkCourier
    val config: CoreConfig get() = tapsellConfig
    val timeProvider: DeviceTimeProvider get() = deviceTimeProvider
    val timeInfoProvider: DeviceTimeProvider get() = deviceTimeProvider
    val deviceInfo: DeviceTimeProvider get() = deviceTimeProvider
    val reportListAdapter get() = lazyReportAdapter

    fun reportRelay(): PublishRelay<Boolean> = reportRelay

    /**
     * Alias of addReport, with the same duplicate and cap rules.
     */
    fun report(report: Report) = addReport(report)

    /** The request state whose results and refills become reports. */
    val fillStore: RequestStateMaps get() = RequestStateHolder.get()
}
