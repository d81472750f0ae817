package app.ads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each holder is built once and holds one state or button content of the rewarded-ad dialog. Every
 * caller shares these same instances.
 */
object ComposableSingletons {
    // EMPTY
    val lambda1: @Composable () -> Unit = {}

    // CANCEL_BUTTON
    val lambda2: @Composable () -> Unit = { Text("انصراف") }

    // AD_LABEL
    val lambda3: @Composable () -> Unit = { Text("تبلیغ") }

    // LOADING
    val lambda4: @Composable () -> Unit = {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(Modifier.size(24.dp))
            Text("در حال آماده\u200cسازی تبلیغ…")
        }
    }

    // OK_BUTTON
    val lambda5: @Composable () -> Unit = { Text("باشه") }

    // NOT_AVAILABLE
    val lambda6: @Composable () -> Unit = { Text("تبلیغی در دسترس نیست. چند لحظه دیگه دوباره امتحان کن.") }
}
