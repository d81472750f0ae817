/*
 * Holds intent launch fields as plain strings; only the service flag and package may be null.
 */
package ir.tapsell.mediation.billboard.internal

internal data class IntentData(
    val actionType: String,
    val uri: String,
    val isService: String?,
    val requestCode: String,
    val packageName: String?,
)
