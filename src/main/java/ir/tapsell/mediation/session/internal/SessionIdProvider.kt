/*
 * Keeps the session number in TapsellStorage (default -1) and, in memory only, the current session
 * id and new-session flag.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.TapsellStorage

internal class SessionIdProvider(tapsellStorage: TapsellStorage) {
	var sessionNumber by tapsellStorage.storedInt(KEY_SESSION_NUMBER, -1)
	var isNewSession = true
	var sessionId: String = ""
	private companion object {
		private const val KEY_SESSION_NUMBER = "user_session_number"
	}
}
