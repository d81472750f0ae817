/*
 * Builds the mediation part of the data sent with Sentry. It counts stored reports per class and
 * drains the proxy router's unproxied hosts and failure counts. Because of that draining, each
 * call returns only the proxy data gathered since the previous call.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.proxy.ProxyRouter
import ir.tapsell.mediation.report.AdReportManager
import ir.tapsell.mediation.sentry.Sentry
import ir.tapsell.mediation.sentry.report.SentryDataProvider

internal class MediationSentryDataProvider(
    val sentry: Sentry,
    val reportManager: AdReportManager,
    val proxyManager: ProxyRouter,
) : SentryDataProvider {
    override fun provideData(): Map<String, Any> {
        // Number of stored reports per report class.
        val reportMap =
            reportManager.storedReports.toList().groupBy { it::class.simpleName }.mapValues {
                // An anonymous class has a null simpleName, so its reports are counted under a
                // null key.
                it.value.size
            }

        return mapOf(
            Pair("MediationReportsStorage", reportMap),
            Pair(
                "MediationNotProxiedDomains",
                proxyManager.unproxiedHosts.toList().also {
                    // The hosts are copied to a list before the set is cleared, so the returned
                    // value keeps this call's hosts.
                    proxyManager.unproxiedHosts.clear()
                }
            ),
            Pair(
                "MediationProxyFailure",
                proxyManager.failureCounts.toMap().also {
                    // The counts are copied with toMap before clearing, and the keys are then
                    // turned into strings with toString.
                    proxyManager.failureCounts.clear()
                }.mapKeys { it.key.toString() }
            )
        )
    }
}
