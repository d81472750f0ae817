/*
 * Holds the user ID as a string property delegated to TapsellStorage under a single key,
 * defaulting to empty.
 */
package ir.tapsell.mediation.core.user

import ir.tapsell.mediation.core.internal.TapsellStorage

internal class UserIdHolder(tapsellStorage: TapsellStorage) {
    private val storedId = tapsellStorage.storedString(STORED_USER_ID, "")
    var id by storedId

    companion object {
        private const val STORED_USER_ID = "tapsell_user_id"
    }
}
