/*
 * Mutable iterator over a PersistentHashMapBuilder that remembers the key of each returned entry
 * so that remove() can delete it through the map. It fails fast when the map's modCount no longer
 * matches the value captured at construction or after its own last removal. Because a removal can
 * reshape the trie, remove() rebuilds path to reach the entry that was next in line.
 */
package immutable

import app.persistent.PersistentHashMapBuilder
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException
import util.HashBits

class PersistentMapIterator(private val map: PersistentHashMapBuilder, path: Array<NodeIterator>) : PersistentMapBaseIterator(map.root, path), MutableIterator<Any?> {
    private var lastKey: Any? = null
    private var modCount: Int = map.modCount

    private var canRemove = false

    /**
     * Rebuilds path from the root along the hash, consuming five bits per level. Where a node
     * holds an entry for that segment, the level is positioned on it. Otherwise the level points
     * at the child node and the method descends, so later backtracking resumes after that child.
     */
    fun seekEntry(hash: Int, curNode: TrieNode, key: Any?, level: Int) {
        val shift = level * 5
        val iterator = path
        if (shift > 30) {
            // beyond the last hash level: scan the node's keys directly
            val lastLevel = iterator[level]
            val lastLevelBuffer = curNode.buffer
            lastLevel.reset(lastLevelBuffer, lastLevelBuffer.size, 0)
            // Keys sit at even slots, so this scan steps by two and compares with equals until it
            // reaches the key.
            while (iterator[level].buffer[iterator[level].position] != key) { iterator[level].position += 2 }
            index = level
            return
        }
        val indexMask = 1 shl HashBits.indexSegment(hash, shift)
        if (curNode.hasEntryAt(indexMask)) {
            val indexEntry = curNode.entryIndexAt(indexMask)
            iterator[level].reset(curNode.buffer, Integer.bitCount(curNode.bitmap) * 2, indexEntry)
            index = level
            return
        }
        val nodeIndex = curNode.nodeIndexAt(indexMask)
        val subNode = curNode.nodeAt(nodeIndex)
        iterator[level].reset(curNode.buffer, Integer.bitCount(curNode.bitmap) * 2, nodeIndex)
        seekEntry(hash, subNode, key, level + 1)
    }

    override fun next(): Any? {
        if (map.modCount != modCount) {
            throw ConcurrentModificationException()
        }
        if (!hasMore) { throw NoSuchElementException() }
        val current = path[index]
        // This is read before super.next() moves on, while the position still sits on the key slot
        // of the entry being returned.
        lastKey = current.buffer[current.position]
        canRemove = true
        return super.next()
    }

    override fun remove() {
        if (!canRemove) throw IllegalStateException()
        // When no entry remains, there is no position to restore, so the key is only removed.
        if (!hasMore) {
            val localLastKey = lastKey
            map.remove(localLastKey)
        } else {
            if (!hasMore) throw NoSuchElementException()
            val buffer = path[index]
            // This is the key of the entry due next, taken before the removal changes the trie.
            val elem = buffer.buffer[buffer.position]
            val localLastKey = lastKey
            map.remove(localLastKey)
            seekEntry(elem.hashCode(), map.root, elem, 0)
        }
        lastKey = null
        canRemove = false
        // Resyncing here keeps this iterator's own removal from raising
        // ConcurrentModificationException on the next call.
        modCount = map.modCount
    }
}
