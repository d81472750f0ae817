/*
 * Holds one BillboardController for shared lookup; null until assigned.
 */
package ir.tapsell.mediation.billboard.internal

internal object BillboardControllerHolder {
    var instance: BillboardController? = null
}
