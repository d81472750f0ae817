package app.files.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Hint explaining that renames are kept and a batch can be restored to its original names.
internal val itemSlot: @Composable LazyItemScope.() -> Unit = {
    Text(
        "هر تغییر نامی که انجام دادی این\u200cجا ذخیره می\u200cشه. هر زمان خواستی می\u200cتونی یک batch رو به نام\u200cهای اصلی برگردونی.",
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
    Spacer(Modifier.size(4.dp))
}

// Content of the restore button: undo icon followed by its label.
internal val filledTonalSlot: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.AutoMirrored.Filled.Undo,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(Modifier.size(4.dp))
    Text(
        "بازگردانی",
        Modifier.padding(start = 6.dp),
        style = MaterialTheme.typography.labelLarge
    )
}

// Content of the remove-from-history button.
internal val outlinedSlot: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Filled.DeleteOutline,
        contentDescription = "حذف از تاریخچه",
        modifier = Modifier.size(18.dp)
    )
}
