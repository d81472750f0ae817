package ir.tapsell.mediation.ad

/**
 * Builds the toString text of the JSON adapters; the last argument names the source form only.
 */
internal object AdStrings {
    fun build(capacity: Int, text: String, @Suppress("UNUSED_PARAMETER") source: String): String =
        StringBuilder(capacity).append(text).toString()
}
