/*
 * Holds only a tag string, and equality and printing use the tag alone.
 */
package ir.tapsell.mediation.billboard.internal

internal data class TaggedElement(val tag: String) : AdBase {
    override fun toString(): String = "Element(tag=$tag)"
}
