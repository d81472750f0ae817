/*
 * Exposes the shared logger as a singleton and lets a caller subscribe with a plain function
 * instead of a handler object.
 */
package ir.tapsell.mediation.core.internal.log

object Tlog : TapsellLogger() {

    fun addLogListener(
        onLog: (String, Set<Tag>, String, Throwable?, String?, Any?) -> Unit,
    ) {
        addHandler(object : LogHandler {
            override fun onLog(logItem: TapsellLogger.LogItem) {
                // A null message becomes empty, tag strings are wrapped and deduplicated into a
                // set, and levels pass by name, the logcat one possibly null.
                onLog.invoke(
                    logItem.message.orEmpty(),
                    logItem.tags.map { Tag(it) }.toSet(),
                    logItem.level.name,
                    logItem.throwable,
                    logItem.logCatLevel?.name,
                    logItem.logData,
                )
            }

        })
    }
}
