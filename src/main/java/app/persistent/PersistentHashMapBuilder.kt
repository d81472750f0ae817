/*
 * Mutable map over a persistent hash trie. Each edit replaces root with the node returned by a
 * TrieNode call that receives this builder, starting at shift 0. put and remove then return
 * whatever lastOldValue or size hold after that call. build freezes the current root and size into
 * a PersistentLocalMap. It creates a new map only when root has changed, so a later edit starts
 * from the same frozen nodes.
 */
package app.persistent

import app.collections.ValuesCollection
import app.ownership.OwnershipToken
import app.ownership.PutAllState
import app.runtime.Key
import app.runtime.Value
import immutable.PersistentHashMap
import immutable.TrieCollectionView
import immutable.TrieNode

class PersistentHashMapBuilder(
    var persistentMap: PersistentLocalMap,
) : AbstractMutableMap<Key, Value>() {
    /**
     * Cleared before every put and remove. Its value after the trie call is returned as the
     * previous value, and null means nothing was recorded.
     */
    var lastOldValue: Value? = null
    /**
     * Changed only by updateSize, so it rises whenever size is set through that method.
     */
    var modCount: Int = 0
    /**
     * Replaced with a fresh token each time build produces a new map.
     */
    var mutationBuffer: OwnershipToken = OwnershipToken()
    var root: TrieNode = persistentMap.node
    override var size: Int = persistentMap.size
        private set

    /**
     * If root is still the same node instance, for example after no edits, the existing map is
     * returned unchanged. Otherwise a new map is wrapped around root and size.
     */
    fun build(): PersistentLocalMap {
        val newRoot = root
        persistentMap =
            if (newRoot === persistentMap.node) {
                persistentMap
            } else {
                mutationBuffer = OwnershipToken()
                PersistentLocalMap(root, size)
            }
        return persistentMap
    }

    override fun get(key: Key): Value? = getOrNull(key)

    override fun put(
        key: Key,
        value: Value,
    ): Value? {
        lastOldValue = null
        root = root.putAt(key.hashCode(), key, value, 0, this)
        return lastOldValue
    }

    override val keys: MutableSet<Key>
        get() = TrieCollectionView(1, this)

    override val values: MutableCollection<Value>
        get() = ValuesCollection(this)

    override val entries: MutableSet<MutableMap.MutableEntry<Key, Value>>
        get() = TrieCollectionView(0, this)

    fun containsNode(key: Key): Boolean = root.containsAt(key.hashCode(), 0, key)

    override fun containsKey(key: Key): Boolean = containsNode(key)

    fun getOrNull(key: Key): Value? = root.getAt(key.hashCode(), 0, key) as Value?

    override fun putAll(from: Map<out Key, Value>) {
        // Persistent maps and builders merge node by node. A builder argument is first frozen with
        // its own build.
        val other = from as? PersistentHashMap ?: (from as? PersistentHashMapBuilder)?.build()
        if (other != null) {
            val difference = PutAllState()
            difference.count = 0
            val oldSize = size
            root = root.putAllInto(other.node, 0, difference, this)
            // For example, a size of 5 merged with 3 incoming entries and a count of 2 gives 3 + 5
            // − 2 = 6.
            val newSize = other.size + oldSize - difference.count
            // Skipped when the merge left the size unchanged, so modCount does not rise.
            if (oldSize != newSize) {
                updateSize(newSize)
            }
        } else {
            // Any other map goes through the inherited path, one put per entry.
            super.putAll(from)
        }
    }

    override fun clear() {
        // Resets to the shared empty node and always increments modCount, even if the map was
        // already empty.
        root = TrieNode.EMPTY
        updateSize(0)
    }

    override fun remove(key: Key): Value? {
        lastOldValue = null
        val newRoot = root.removeAt(key.hashCode(), key, 0, this)
        // A null node from removeAt means the trie has no entries left.
        root = newRoot ?: TrieNode.EMPTY
        return lastOldValue
    }

    override fun remove(
        key: Key,
        value: Value,
    ): Boolean {
        val oldSize = size
        val newRoot = root.removeEntryAt(key.hashCode(), key, value, 0, this)
        root = newRoot ?: TrieNode.EMPTY
        // Reports success only if size changed during the trie call. A key whose value does not
        // match leaves size alone, so the result is false.
        return oldSize != size
    }

    fun updateSize(newSize: Int) {
        size = newSize
        modCount++
    }
}
