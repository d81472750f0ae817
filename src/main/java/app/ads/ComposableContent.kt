/*
 * Builds composable lambdas for ad dialogs and the rename screen. Each function captures its
 * argument and returns content for the caller to place.
 */
package app.ads

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.rename.RenameUiState

// Explains why a rewarded ad is not available.
fun rewardFailedContent(state: RewardState.Failed): @Composable () -> Unit = {
    Column {
        // The SDK-derived message comes first, followed by a fixed hint to retry later.
        Text(state.message, style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(8.dp))
        Text(
            "احتمالاً اینترنت ضعیفه یا تبلیغ تازه\u200cای موجود نیست. چند لحظه دیگه دوباره امتحان کن.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

fun rewardDismissButton(visible: MutableState<Boolean>): @Composable () -> Unit = {
    TextButton(onClick = remember { { visible.value = false } }) {
        Text("باشه")
    }
}

/**
 * Non-Pro users see the same label with a lock and Pro marker appended.
 */
fun customPrefixLabel(state: RenameUiState): @Composable () -> Unit = {
    Text(if (state.isPro) "پیشوند سفارشی" else "پیشوند سفارشی (🔒 Pro)")
}
