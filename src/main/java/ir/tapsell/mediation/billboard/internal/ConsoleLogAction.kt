/*
 * Turns one WebView console message into a log entry tagged CONSOLE and WEBVIEW. It maps the
 * console level to a log level and attaches the source id and line number as extra attributes.
 */
package ir.tapsell.mediation.billboard.internal

import android.webkit.ConsoleMessage
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.log.Tlog

internal class ConsoleLogAction(private val message: ConsoleMessage) : () -> Unit {
    override fun invoke() {
        Tlog.LogItem(
            message.message(),
            tags = setOf(LogTags.CONSOLE, LogTags.WEBVIEW),
            logLevel = when (message.messageLevel()) {
                // Any level not matched by these five branches is logged as WARN.
                ConsoleMessage.MessageLevel.TIP -> LogLevel.TRACE
                ConsoleMessage.MessageLevel.LOG -> LogLevel.INFO
                ConsoleMessage.MessageLevel.WARNING -> LogLevel.WARN
                ConsoleMessage.MessageLevel.ERROR -> LogLevel.ERROR
                ConsoleMessage.MessageLevel.DEBUG -> LogLevel.DEBUG
                else -> LogLevel.WARN
            }, extraAttrs = mapOf(
                "SourceId" to message.sourceId(),
                "LineNumber" to message.lineNumber()
            )
        ).log()
    }
}
