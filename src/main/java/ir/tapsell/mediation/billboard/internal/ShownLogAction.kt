/*
 * Traces each successful web view ad show; it is shared as a single stateless object.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.log.Tlog

internal object ShownLogAction : () -> Unit {
    override fun invoke() {
        Tlog.trace(LogTags.BILLBOARD, LogTags.AD, "Webview ad was shown successfully.")
    }
}
