/*
 * Logs a fetch error and fails up to the pending count of queued request ids, passing the error
 * message.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.log.Tlog
import kotlin.jvm.internal.Ref

internal class FetchErrorHandler(
	private val pendingCount: Ref.IntRef,
	private val queue: AdRequestQueue
) : (Throwable) -> Unit {

	override fun invoke(error: Throwable) {
		Tlog.error(LogTags.BILLBOARD, "Error trying to fetch new ads", error)
		// A count of zero or less gives an empty range, so nothing is failed.
		for (i in 1..pendingCount.element) {
			val msg = "Error trying to fetch new ads: ${error.message}"
			queue.requestIds.poll()?.also { id -> queue.run { adRequestListener.onFailure(id, msg) } }
		}
	}
}
