/*
 * Pairs a circular progress shape with its ProgressDrawable, which is created fresh by default.
 */
package ir.tapsell.mediation.billboard.internal

internal data class CircularShape(val drawable: ProgressDrawable = ProgressDrawable()) : ProgressShape {
    override fun toString(): String = "Circular(drawable=$drawable)"
}
