/*
 * Flushes pending storage changes in one SharedPreferences edit. Collections write themselves if
 * dirty, buffered single values are put by their type, and removed keys are deleted. The edit is
 * then applied, and the two buffers are cleared.
 */
package ir.tapsell.mediation.core.internal

internal class StorageCommitAction(private val storage: TapsellStorage) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val prefEdit = storage.sharedPreferences.edit()

        storage.stores.forEach { (_, persistedCollection) ->
            persistedCollection.writeTo(prefEdit)
        }

        // A value of any type not listed matches no branch and is not written.
        storage.dirtyValues.forEach { (key, prefItem) ->
            when (prefItem) {
                is String -> prefEdit.putString(key, prefItem)
                is Int -> prefEdit.putInt(key, prefItem)
                is Long -> prefEdit.putLong(key, prefItem)
                is Boolean -> prefEdit.putBoolean(key, prefItem)
                is Float -> prefEdit.putFloat(key, prefItem)
            }
        }

        storage.removedValues.forEach { key ->
            prefEdit.remove(key)
        }

        prefEdit.apply()

        storage.dirtyValues.clear()
        storage.removedValues.clear()
    }
}
