/*
 * Background style that holds its own spinner drawable, made once per instance; equality and hash
 * both defer to that drawable.
 */
package ir.tapsell.mediation.billboard.internal

internal class CircularBackground : BackgroundStyle {
    val background = SpinnerDrawable()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CircularBackground) return false
        return background == other.background
    }

    override fun hashCode(): Int = background.hashCode()

    override fun toString(): String = "Circular(background=$background)"
}
