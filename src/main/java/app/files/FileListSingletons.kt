package app.files

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Content lambdas of the file list.
 */
object FileListSingletons {
    /** Label of the empty-state button, which reopens the filters. */
    val emptyStateButtonContent: @Composable RowScope.() -> Unit = {
        Text("\u0628\u0631\u0631\u0633\u06cc \u0641\u06cc\u0644\u062a\u0631\u0647\u0627")
    }
}
