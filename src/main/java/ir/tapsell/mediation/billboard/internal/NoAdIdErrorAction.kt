/*
 * Logs an error tagged for showing when no ad id reached the full-screen activity.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal object NoAdIdErrorAction : () -> Unit {
    override fun invoke() {
        Tlog.error(
            LogTags.BILLBOARD, LogTag.T_SHOW,
            "No ad id was provided in full screen activity."
        )
    }
}
