package ir.tapsell.mediation.adapter.legacy.internal

/**
 * Log tag of the legacy network's adapter.
 */
internal object AdapterLogTags {
    const val TAG = "LegacyAdapter"
    const val tag = TAG
}
