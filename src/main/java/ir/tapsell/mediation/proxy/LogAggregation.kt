package ir.tapsell.mediation.proxy

import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.TapsellLogger
import ir.tapsell.mediation.core.utils.common.Time

/**
 * Log items of one key that come within the given time of the first are logged as one: the first
 * item, rewritten by build, which sees all of them as logs.
 */
internal fun TapsellLogger.LogItem.aggregate(
    key: String,
    time: Time,
    build: AggregatedLog.() -> Unit
) = AggregatingLogItem(this, key, time, build)

internal class AggregatedLog(
    private val item: TapsellLogger.LogItem,
    val logs: List<TapsellLogger.LogItem>
) {
    fun message(message: String) = item.message(message)

    fun withData(key: String, value: Any?) = item.withData(key, value)
}

internal class AggregatingLogItem(
    private val item: TapsellLogger.LogItem,
    private val key: String,
    private val time: Time,
    private val build: AggregatedLog.() -> Unit
) {
    fun log() {
        synchronized(pending) {
            pending[key]?.let {
                it += item
                return
            }
            pending[key] = mutableListOf(item)
        }
        cpuExecutor(time) {
            val logs = synchronized(pending) { pending.remove(key) } ?: return@cpuExecutor
            AggregatedLog(logs.first(), logs).build()
            logs.first().log()
        }
    }

    private companion object {
        val pending = mutableMapOf<String, MutableList<TapsellLogger.LogItem>>()
    }
}
