/*
 * Holds the shared BillboardConfig, which the billboard initializer creates and stores when empty.
 */
package ir.tapsell.mediation.billboard.internal

internal object BillboardConfigHolder {
    var instance: BillboardConfig? = null
}
