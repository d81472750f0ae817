/*
 * Pairs a horizontal progress shape with its ProgressBarDrawable, which is created fresh by
 * default.
 */
package ir.tapsell.mediation.billboard.internal

internal data class HorizontalShape(val drawable: ProgressBarDrawable = ProgressBarDrawable()) : ProgressShape {
    override fun toString(): String = "Horizontal(drawable=$drawable)"
}
