package app.dragdrop

import A.A_2
import B0.C0_2
import B0.D0
import androidx.compose.foundation.gestures.ScrollableContainerNode
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class TraversalLambda(
    private val flag: Ref.BooleanRef,
    private val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * This constructor ignores event and node and always builds kind 0.
     */
    constructor(event: A_2, node: DragAndDropNode, flag: Ref.BooleanRef) : this(flag, 0)

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Skips detached nodes and visits the attached ones.
            0 ->
                if (!(p1 as DragAndDropNode).s_3) {
                    C0_2.SkipSubtreeAndContinueTraversal
                } else {
                    // leaves the flag unchanged
                    flag.element = flag.element
                    C0_2.ContinueTraversal
                }
            // Records whether a scrollable container was found and stops the lookup once it was.
            1 -> {
                val node = p1 as D0
                // Once a scrollable container sets the flag, later nodes cannot clear it.
                flag.element = flag.element || (node as ScrollableContainerNode).t
                // Returning false ends the lookup, so traversal continues only while nothing has
                // been found.
                !flag.element
            }
            // Clears the flag and cancels the traversal at the first matching node.
            else ->
                if ((p1 as v0.k_2).u) {
                    flag.element = false
                    C0_2.CancelTraversal
                } else {
                    C0_2.ContinueTraversal
                }
        }
}
