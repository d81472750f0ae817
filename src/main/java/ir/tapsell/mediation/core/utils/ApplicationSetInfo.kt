/*
 * Holds an app set ID and its scope, and either may be null.
 */
package ir.tapsell.mediation.core.utils

data class ApplicationSetInfo(
    val id: String?,
    val scope: Int?,
)
