package app.frame

import android.graphics.Typeface

/**
 * The frame's bold typeface, loaded once per process. FrameRenderer fills it under a lock on
 * first use; typeface is set before loaded.
 */
object FontCache {
    @Volatile
    var loaded: Boolean = false

    @Volatile
    var typeface: Typeface? = null
}
