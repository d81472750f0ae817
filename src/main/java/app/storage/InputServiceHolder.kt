package app.storage

import android.content.Context

/**
 * The services one home view model renames with: the app context, the document scanner and the
 * frame processor. The rename job casts the last two to their types.
 */
class InputServiceHolder(
    val context: Context,
    val documentScanner: Any,
    val frameProcessor: Any,
)
