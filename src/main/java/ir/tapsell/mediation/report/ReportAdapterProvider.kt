/*
 * Supplies a Moshi JSON adapter for the Report type on each call, taken from the injected
 * TapsellMoshi instance.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import kotlin.jvm.internal.Lambda

internal class ReportAdapterProvider(private val moshi: TapsellMoshi) :
    Lambda<JsonAdapter<Report>>(0), () -> JsonAdapter<Report> {
    override fun invoke(): JsonAdapter<Report> =
        moshi.adapter(Report::class.java)
}
