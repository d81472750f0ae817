package app.frame

import android.net.Uri

/**
 * The file now lives at uri, which may differ from the uri it had before.
 */
data class Success(val uri: Uri) : ScanResult
