/*
 * Supplies a Moshi adapter for a list of Report, built from a parameterized java.util.List type so
 * that the element type reaches Moshi.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import kotlin.jvm.internal.Lambda

import com.squareup.moshi.Types

internal class ReportListAdapterProvider(private val moshi: TapsellMoshi) :
    Lambda<JsonAdapter<List<Report>>>(0), () -> JsonAdapter<List<Report>> {
    override fun invoke(): JsonAdapter<List<Report>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Report::class.java))
}
