package app.rename2

import android.net.Uri
import java.time.Instant

/**
 * capturedAt may be null, while lastModified always has a value.
 */
data class MediaItem2(
    val uri: Uri,
    val displayName: String,
    val mimeType: String,
    val type: MediaType2,
    val sizeBytes: Long,
    val capturedAt: Instant?,
    val lastModified: Instant,
    val relativePath: String? = null,
)
