package ir.tapsell.mediation.core.internal

import android.content.SharedPreferences

/**
 * A stored collection that writes its pending changes into the storage's editor on commit.
 */
interface PersistedCollection {
    fun writeTo(editor: SharedPreferences.Editor)
}
