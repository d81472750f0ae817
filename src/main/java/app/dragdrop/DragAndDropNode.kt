/*
 * Routes drag callbacks to one active DragAndDropNode descendant, kept in child. Start, enter and
 * end go to that child unchanged, and exit also forgets it. dragMoved picks the node now under the
 * pointer and sends enter, move and exit so that the old and new targets each see a consistent
 * sequence. z0 also drops the child.
 */
package app.dragdrop

import A.A_2
import B0.D0
import B0.f_2
import B0.l_2
import android.view.DragEvent
import androidx.compose.ui.geometry.Offset
import app.callbacks.DragSearchLambda
import app.hashing.HashBits
import c0.n_2
import kotlin.jvm.internal.Ref

internal class DragAndDropNode :
    n_2(),
    D0,
    l_2 {
    /**
     * Null means no descendant is active. dragMoved sets it, and dragExited and z0 clear it.
     */
    var child: DragAndDropNode? = null

    fun dispatchDragStarted(holder: A_2): Boolean {
        val current = child
        // With no active child, the start reports false.
        return if (current == null) false else current.dispatchDragStarted(holder)
    }

    fun dragEntered(holder: A_2) {
        val current = child
        if (current != null) current.dragEntered(holder)
    }

    fun dragExited(holder: A_2) {
        val current = child
        if (current != null) current.dragExited(holder)
        // Cleared after forwarding, so the next dragMoved treats whatever it finds as newly
        // entered.
        this.child = null
    }

    fun dragMoved(holder: A_2) {
        val current = child
        // Keeps the current child while the drag stays inside it, otherwise searches the descendants.
        var target: DragAndDropNode? = run {
            if (current != null) {
                val dragEvent = holder.b as DragEvent
                if (HashBits.contains(current, Offset(dragEvent.x, dragEvent.y))) return@run current
            }
            // When a_3.s_3 is false, no search runs and the target is null, so an existing child
            // gets exited.
            if (!a_3.s_3) {
                null
            } else {
                // The search stores its hit in found.element, which stays null if nothing is
                // stored.
                val found = Ref.ObjectRef<Any?>()
                f_2.x(this, DragSearchLambda(found, 8, this, holder))
                found.element as DragAndDropNode?
            }
        }

        // Example: with current A and target B, B gets enter and move first, and then A gets exit.
        if (target != null && current == null) {
            target.dragEntered(holder)
            target.dragMoved(holder)
        } else if (target == null && current != null) {
            current.dragExited(holder)
        } else if (target != current) {
            if (target != null) {
                target.dragEntered(holder)
                target.dragMoved(holder)
            }
            if (current != null) current.dragExited(holder)
        } else if (target != null) {
            target.dragMoved(holder)
        }

        // Stores the target for the next event, including null when nothing was hit.
        this.child = target
    }

    fun dragEnded(holder: A_2) {
        val current = child
        if (current != null) current.dragEnded(holder)
    }

    override fun k(): Any = DragAndDropTraverseKey.key

    override fun z0() {
        this.child = null
    }
}
