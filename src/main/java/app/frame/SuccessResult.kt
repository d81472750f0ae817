/*
 * Successful save outcome that holds the saved image's Uri.
 */
package app.frame

import android.net.Uri

data class SuccessResult(val uri: Uri) : SaveResult {
    override fun toString(): String = "Success(uri=$uri)"
}
