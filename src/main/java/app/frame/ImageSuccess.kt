/*
 * Successful image result wrapping the decoded Bitmap, printed as Success(bitmap=...).
 */
package app.frame

import android.graphics.Bitmap

data class ImageSuccess(val bitmap: Bitmap) : ImageResult {
    override fun toString(): String = "Success(bitmap=$bitmap)"
}
