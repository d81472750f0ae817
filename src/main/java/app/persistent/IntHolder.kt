/*
 * Mutable boxed Int whose text shows its value and hex hash.
 */
package app.persistent

class IntHolder(
    var element: Int,
) {
    override fun toString(): String = "IntRef(element = $element)@${hashCode().toString(16)}"
}
