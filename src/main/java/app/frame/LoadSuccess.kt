/*
 * Successful load result wrapping the loaded Bitmap, printed as Success(bitmap=...).
 */
package app.frame

import android.graphics.Bitmap

data class LoadSuccess(val bitmap: Bitmap) : LoadResult {
    override fun toString(): String = "Success(bitmap=$bitmap)"
}
