package app.persistent

import app.runtime.Composer
import app.runtime.ComposerDefaults
import app.runtime.ComposerImpl
import app.runtime.RecomposeScope

val EMPTY_NODE =
    TrieNodeData(
        0,
        LongArray(0),
        emptyArray<Any?>(),
    )

// Shifts the value into the 3-bit slot for the given index, ten slots per Int.
fun shiftBits(
    value: Int,
    shift: Int,
): Int {
    // Example: index 12 gives 12 % 10 * 3 + 1 = 7; bit 0 is never a target.
    return value shl (shift % 10 * 3 + 1)
}

/**
 * Returns the [ComposableSlot] remembered in [composer], creating it for [key] on first use.
 *
 * When [block] differs from the stored one after creation, the scopes of an active slot are released.
 */
fun createSlot(
    key: Int,
    block: Function<*>,
    composer: Composer,
): ComposableSlot {
    val composerImpl = composer as ComposerImpl
    var newRef = composerImpl.rememberedValue()
    if (newRef === ComposerDefaults.Empty) {
        newRef = ComposableSlot(key, block, true)
        composerImpl.updateRememberedValue(newRef)
    }
    val slot = newRef as ComposableSlot
    // Compared with equals, so an equal new block leaves the slot as it is.
    if (slot.value != block) {
        val initialCreation = slot.value == null
        slot.value = block
        // Releases nothing the first time a block is set, or when the slot is inactive.
        if (!initialCreation && slot.active) {
            slot.scope?.let {
                it.owner?.releaseScope(it, null)
                slot.scope = null
            }
            slot.scopes?.let { list ->
                for (i in 0 until list.size) {
                    val scope = list[i]
                    scope.owner?.releaseScope(scope, null)
                }
                list.clear()
            }
        }
    }
    return slot
}

/**
 * True with no current scope, an invalid one, the same scope or the same anchor; a valid current
 * that differs needs a non-null incoming.
 */
fun keysMatch(
    current: RecomposeScope?,
    incoming: RecomposeScope?,
) = current == null ||
    (
        current is RecomposeScope &&
            (!current.valid || current == incoming || current.anchor == incoming!!.anchor)
    )
