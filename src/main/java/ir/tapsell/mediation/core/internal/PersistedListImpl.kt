/*
 * Keeps a mutable list in SharedPreferences as one JSON string under preferenceKey. The list is
 * parsed on first access. Each mutating call edits the in-memory list, marks it dirty and signals
 * the storage's save debouncer. writeTo serializes the whole list into an editor only while the
 * list is dirty.
 */
package ir.tapsell.mediation.core.internal

import android.content.SharedPreferences
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
internal class PersistedListImpl(
    private val storage: TapsellStorage,
    private val preferenceKey: String,
    private val valueType: Class<*>,
) : PersistedList<Any?>, PersistedCollection {

    /**
     * save sets this flag and writeTo clears it, so an unchanged list is not rewritten on every
     * commit.
     */
    private var dirty = false
    private val adapterLazy: JsonAdapter<List<Any?>> by lazy {
        storage.moshi.adapter(Types.newParameterizedType(List::class.java, valueType))
    }
    /**
     * A missing key gives an empty list. Unreadable JSON is logged and also gives an empty list,
     * and a later dirty write stores that list over the old string.
     */
    private val items: MutableList<Any?> by lazy {
        val listStr = storage.sharedPreferences.getString(preferenceKey, null)
        return@lazy if (listStr != null) {
            try {
                adapterLazy.fromJson(listStr)
            } catch (e: Exception) {
                Tlog.error(LogTag.T_UTILS, e)
                null
            }?.toMutableList() ?: mutableListOf()
        } else {
            mutableListOf()
        }
    }

    override fun add(index: Int, element: Any?) {
        items.add(index, element)
        save()
    }

    /**
     * save runs even when nothing was inserted; for example, an empty elements collection returns
     * false and still triggers save.
     */
    override fun addAll(index: Int, elements: Collection<Any?>) = items.addAll(index, elements)
        .also { save() }

    override fun clear() {
        items.clear()
        save()
    }

    override fun listIterator(): MutableListIterator<Any?> = items.listIterator()

    override fun remove(element: Any?) = items.remove(element).also { save() }

    override fun contains(element: Any?) = items.contains(element)

    override fun containsAll(elements: Collection<Any?>) = items.containsAll(elements)

    override fun get(index: Int): Any? = items[index]

    override fun indexOf(element: Any?): Int = items.indexOf(element)

    override fun isEmpty(): Boolean = items.isEmpty()

    /**
     * Wraps the list's iterator so that removing through it also calls save; every other call
     * passes straight through to the inner iterator.
     */
    override fun iterator(): MutableIterator<Any?> = items.iterator().let { inner ->
        object : MutableIterator<Any?> by inner {
            override fun remove() {
                inner.remove()
                save()
            }
        }
    }

    override fun lastIndexOf(element: Any?): Int = items.lastIndexOf(element)

    override fun listIterator(index: Int): MutableListIterator<Any?> = items.listIterator(index)

    override fun removeAt(index: Int): Any? = items.removeAt(index)
        .also { save() }

    override fun removeAll(elements: Collection<Any?>) = items.removeAll(elements)
        .also { save() }

    override fun retainAll(elements: Collection<Any?>) = items.retainAll(elements)
        .also { save() }

    /**
     * The write itself is left to writeTo, which StorageCommitAction calls on each collection in
     * storage.stores.
     */
    override fun save() {
        dirty = true
        storage.saveDebouncer.accept(true)
    }

    override fun set(index: Int, element: Any?): Any? = items.set(index, element)
        .also { save() }

    override val size: Int
        get() = items.size

    override fun subList(fromIndex: Int, toIndex: Int) = items.subList(fromIndex, toIndex)

    override fun toString(): String = items.toString()

    override fun writeTo(editor: SharedPreferences.Editor) {
        if (dirty) {
            // toList hands the adapter a snapshot copy of the items.
            editor.putString(preferenceKey, adapterLazy.toJson(items.toList()))
            dirty = false
        }
    }

    override fun add(element: Any?) = items.add(element)
        .also { save() }

    override fun addAll(elements: Collection<Any?>) = items.addAll(elements)
        .also { save() }
}
