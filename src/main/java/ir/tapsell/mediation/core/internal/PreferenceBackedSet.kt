/*
 * Keeps a mutable set of T in memory, loaded lazily, and persists it to SharedPreferences as a
 * JSON list under preferenceKey. Every mutating call, including removal through the iterator,
 * calls save, which marks the set dirty and signals the storage's save debouncer. writeTo then
 * serializes the set into the given editor only while dirty and clears the flag afterwards. Reads
 * go straight to the in-memory set without touching storage.
 */
package ir.tapsell.mediation.core.internal

import android.content.SharedPreferences

class PreferenceBackedSet<T>(
    val storage: TapsellStorage,
    val preferenceKey: String,
    val valueType: Class<T>
) : PersistedSet<T>, PersistedCollection {

    /**
     * Kept as a Lazy rather than delegated, so it is reached through adapter.value.
     */
    val adapter = lazy(ListAdapterInitializer(storage, this))

    private val set: MutableSet<T> by lazy(PersistedSetLoader(storage, this))

    override fun writeTo(editor: SharedPreferences.Editor) {
        if (dirty) {
            editor.putString(preferenceKey, adapter.value.toJson(set.toList()))
            dirty = false
        }
    }

    /**
     * This flag prevents [writeTo] from overriding current collection content at [preferenceKey].
     */
    var dirty = false

    override fun add(element: T): Boolean {
        // save runs even when add returns false, so adding a duplicate still marks the set dirty.
        return set.add(element).also { save() }
    }

    override fun addAll(elements: Collection<T>): Boolean {
        return set.addAll(elements).also { save() }
    }

    override fun clear() {
        return set.clear().also { save() }
    }

    override fun contains(element: T): Boolean = set.contains(element)

    override fun containsAll(elements: Collection<T>): Boolean = set.containsAll(elements)

    override val size
        get() = set.size

    override fun isEmpty(): Boolean = set.isEmpty()

    /**
     * Wraps the inner iterator so that removing through it also calls save; every other call
     * delegates to inner.
     */
    override fun iterator(): MutableIterator<T> = set.iterator().let { inner ->
        object : MutableIterator<T> by inner {
            override fun remove() {
                inner.remove()
                save()
            }
        }
    }

    override fun remove(element: T): Boolean {
        return set.remove(element).also { save() }
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        return set.removeAll(elements.toSet()).also { save() }
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        return set.retainAll(elements.toSet()).also { save() }
    }

    /**
     * Marks the set as changed and schedules a write through the storage's save debouncer.
     */
    override fun save() {
        // The flag is set before signaling the debouncer, so any writeTo that follows finds it
        // set.
        dirty = true
        storage.saveDebouncer.accept(true)
    }

    override fun toString(): String = set.toString()
}
