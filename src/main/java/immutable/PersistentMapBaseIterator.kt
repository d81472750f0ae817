/*
 * Walks a hash trie depth first, keeping one NodeIterator per level in path. Each node buffer
 * holds its key-value pairs first, two slots per bitmap bit, followed by its child nodes. index is
 * the level currently positioned on an entry. hasMore becomes false once the root level is
 * exhausted, and construction already positions the iterator on the first entry.
 */
package immutable

import java.util.NoSuchElementException

abstract class PersistentMapBaseIterator(rootNode: TrieNode, protected val path: Array<NodeIterator>) : Iterator<Any?> {
    protected var index = 0
    protected var hasMore = true

    init {
        val buffer = rootNode.buffer
        path[0].reset(buffer, Integer.bitCount(rootNode.bitmap) * 2, 0)
        index = 0
        moveToNext()
    }

    /**
     * Stays put while the current level still has entries. Otherwise it descends into the
     * remaining children, and when a level yields nothing it advances the parent past that level
     * and climbs up.
     */
    fun moveToNext() {
        var idx = index
        val current = path[idx]
        if (current.position < current.dataSize) { return }
        while (idx > -1) {
            var seeked = seekLeaf(idx)
            if (seeked == -1) {
                // no entries left at this level: step into its next child node
                val last = path[idx]
                if (last.position < last.buffer.size) {
                    last.position++
                    seeked = seekLeaf(idx)
                }
            }
            if (seeked != -1) { index = seeked; return }
            // This marks the finished child as consumed in its parent, then empties this level so
            // the next seek at this depth starts from a fresh node.
            if (idx > 0) {
                val last = path[idx - 1]
                last.position++
            }
            path[idx].reset(TrieNode.EMPTY.buffer, 0, 0)
            idx--
        }
        hasMore = false
    }

    fun seekLeaf(idx: Int): Int {
        val iterator = path[idx]
        if (iterator.position < iterator.dataSize) { return idx }
        if (iterator.position < iterator.buffer.size) {
            val subNode = iterator.buffer[iterator.position] as TrieNode
            // at the last level the whole node buffer holds entries
            if (idx == 6) {
                // Because this writes to path[7], path needs at least eight levels.
                val branch = path[idx + 1]
                val subNodeBuffer = subNode.buffer
                branch.reset(subNodeBuffer, subNodeBuffer.size, 0)
            } else {
                path[idx + 1].reset(subNode.buffer, Integer.bitCount(subNode.bitmap) * 2, 0)
            }
            return seekLeaf(idx + 1)
        }
        return -1
    }
    override fun hasNext(): Boolean { return hasMore }
    override fun next(): Any? { if (!hasMore) { throw NoSuchElementException() }; val next = path[index].next(); moveToNext(); return next }
}
