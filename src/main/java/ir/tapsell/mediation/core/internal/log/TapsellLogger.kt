/*
 * Each call builds a LogItem, and LogItem.log returns the item to this logger's log method. The
 * item is printed to logcat only when its own logcat level is set and is at least the logger's
 * threshold. It then goes to a snapshot of the handlers, so handlers see every item, whatever the
 * logcat levels. The tag, receiver and subTag arguments become the item's tags, in that order.
 */
package ir.tapsell.mediation.core.internal.log

import android.util.Log

/**
 * Logger of the SDK. Each item goes to logcat and to every added [LogHandler].
 *
 * Calls take one to three tags, then the message, an optional throwable and data pairs. The
 * level properties ([trace], [debug] ...) give an item to fill in and [LogItem.log].
 */
open class TapsellLogger {
    /**
     * Every access to this list synchronizes on the list itself.
     */
    private val handlers = mutableListOf<LogHandler>()

    /** Items below this level do not go to logcat; handlers receive all items. */
    var logCatLevel: LogLevel = LogLevel.INFO

    fun addHandler(handler: LogHandler) {
        // A handler already in the list is not added again, so it never gets one item twice.
        synchronized(handlers) { if (handler !in handlers) handlers.add(handler) }
    }

    fun removeHandler(handler: LogHandler) {
        synchronized(handlers) { handlers.remove(handler) }
    }

    inner class LogItem(
        var message: String? = null,
        tags: Set<String> = emptySet(),
        logLevel: LogLevel = LogLevel.INFO,
        var throwable: Throwable? = null,
        extraAttrs: Map<String, Any?> = emptyMap(),
    ) {
        /**
         * toMutableSet keeps insertion order, so the first tag given stays first and becomes the
         * logcat tag.
         */
        val tags: MutableSet<String> = tags.toMutableSet()
        var level: LogLevel = logLevel
        val logData: MutableMap<String, Any?> = extraAttrs.toMutableMap()
        /**
         * It starts at the item's level. Setting it to null through useLogCatLevel keeps the item
         * out of logcat while handlers still get it.
         */
        var logCatLevel: LogLevel? = level
        var forceReport = false
        var forceNotReport = false
        var includeLogDataInLogCat = false

        fun message(message: String) = apply { this.message = message }
        fun withTags(vararg tags: String) = apply { this.tags.addAll(tags) }
        fun withError(throwable: Throwable?) = apply { this.throwable = throwable }
        fun withData(key: String, value: Any?) = apply { logData[key] = value }
        fun forceLogCatLogDataInclusion() = apply { includeLogDataInLogCat = true }
        fun useLogCatLevel(level: LogLevel?) = apply { logCatLevel = level }
        fun reportToSentry() = apply { forceReport = true }
        fun doNotReportToSentry() = apply { forceNotReport = true }

        fun log() = this@TapsellLogger.log(this)
    }

    /**
     * Each access makes a new item, so a chain such as debug.withTags("Net").message("x").log()
     * fills and logs one item.
     */
    val trace get() = LogItem(logLevel = LogLevel.TRACE)
    val debug get() = LogItem(logLevel = LogLevel.DEBUG)
    val info get() = LogItem(logLevel = LogLevel.INFO)
    val warn get() = LogItem(logLevel = LogLevel.WARN)
    val error get() = LogItem(logLevel = LogLevel.ERROR)
    val wtf get() = LogItem(logLevel = LogLevel.WTF)

    fun log(item: LogItem) {
        val catLevel = item.logCatLevel
        // The item's logcat level is compared, not its level. For example, a DEBUG item given
        // useLogCatLevel(WARN) still prints under an INFO threshold.
        if (catLevel != null && catLevel >= logCatLevel) {
            // With tags a, b and c, the logcat tag is a and the text begins "[b, c] ". With no
            // tags the logcat tag is "Tapsell".
            val tag = item.tags.firstOrNull() ?: "Tapsell"
            val text = buildString {
                if (item.tags.size > 1) append(item.tags.drop(1).joinToString(", ", "[", "] "))
                // Without a message, the throwable's message is printed, or nothing if there is
                // none.
                append(item.message ?: item.throwable?.message.orEmpty())
                // Data pairs reach logcat at WARN and above, or at any level after
                // forceLogCatLogDataInclusion.
                if ((item.includeLogDataInLogCat || catLevel >= LogLevel.WARN) && item.logData.isNotEmpty()) {
                    append(" ").append(item.logData)
                }
            }
            when (catLevel) {
                LogLevel.TRACE -> Log.v(tag, text, item.throwable)
                LogLevel.DEBUG -> Log.d(tag, text, item.throwable)
                LogLevel.INFO -> Log.i(tag, text, item.throwable)
                LogLevel.WARN -> Log.w(tag, text, item.throwable)
                LogLevel.ERROR -> Log.e(tag, text, item.throwable)
                LogLevel.WTF -> Log.wtf(tag, text, item.throwable)
            }
        }
        // Handlers are copied under the lock and called outside it, so a handler may add or remove
        // handlers from inside onLog.
        val current = synchronized(handlers) { handlers.toList() }
        current.forEach { it.onLog(item) }
    }

    /**
     * toSet drops repeated tags but keeps their order, and toMap keeps the last value of a
     * repeated key.
     */
    private fun log(
        level: LogLevel,
        tags: Array<String>,
        message: String?,
        throwable: Throwable?,
        data: Array<out Pair<String, Any?>>,
    ) = LogItem(message, tags.toSet(), level, throwable, data.toMap()).log()

    fun trace(tag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, arrayOf(tag), message, null, data)
    fun trace(tag: String, receiver: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, arrayOf(tag, receiver), message, null, data)
    fun trace(tag: String, receiver: String, subTag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, arrayOf(tag, receiver, subTag), message, null, data)

    fun debug(tag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.DEBUG, arrayOf(tag), message, null, data)
    fun debug(tag: String, receiver: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.DEBUG, arrayOf(tag, receiver), message, null, data)
    fun debug(tag: String, receiver: String, subTag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.DEBUG, arrayOf(tag, receiver, subTag), message, null, data)

    fun info(tag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.INFO, arrayOf(tag), message, null, data)
    fun info(tag: String, receiver: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.INFO, arrayOf(tag, receiver), message, null, data)

    fun warn(tag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.WARN, arrayOf(tag), message, null, data)
    fun warn(tag: String, receiver: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.WARN, arrayOf(tag, receiver), message, null, data)
    fun warn(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.WARN, arrayOf(tag), message, throwable, data)

    /**
     * The message is null, so logcat shows the throwable's message instead.
     */
    fun error(tag: String, throwable: Throwable) = log(LogLevel.ERROR, arrayOf(tag), null, throwable, emptyArray())
    fun error(tag: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, arrayOf(tag), message, null, data)
    fun error(tag: String, receiver: String, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, arrayOf(tag, receiver), message, null, data)
    fun error(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, arrayOf(tag), message, throwable, data)
    fun error(tag: String, receiver: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, arrayOf(tag, receiver), message, throwable, data)

    fun wtf(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.WTF, arrayOf(tag), message, throwable, data)
}
