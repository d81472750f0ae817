/*
 * Holds one AdStateTracker2 for shared lookup; null until assigned.
 */
package ir.tapsell.mediation.billboard.internal

internal object BillboardRouterHolder {
    var instance: AdStateTracker2? = null
}
