package screens

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.AdRequestListener
import app.ads.RewardState
import app.ads.rewardFailedContent
import app.ads.rewardTimeoutCoroutine
import app.filepicker.DISMISS_BUTTON
import app.ui.privacy.zoneId
import ir.tapsell.mediation.Tapsell

/**
 * The rewarded-ad gate of a free rename: requests the "rename_unlock_rewarded" ad and shows it.
 * onAdFinished runs once the reward is granted; onAdDismissed closes the gate without a rename.
 */
@Composable
fun AdDialog(activity: Activity, onAdFinished: () -> Unit, onAdDismissed: () -> Unit) {
    // The request's state (a failed show lands here too); still Loading after 12 s it becomes
    // Failed.
    val loadingState = remember { mutableStateOf<RewardState>(RewardState.Loading) }
    // Whether the shown ad's reward was granted (RewardedAdListener grants it once).
    val adState = remember { mutableStateOf(false) }
    LaunchedEffect(activity) {
        Tapsell.requestRewardedAd(
            activity.zoneId("rename_unlock_rewarded"),
            activity,
            AdRequestListener(activity, loadingState, onAdFinished, adState, onAdDismissed),
        )
        rewardTimeoutCoroutine(loadingState)
    }
    val failure = loadingState.value as? RewardState.Failed
    AlertDialog(
        onDismissRequest = onAdDismissed,
        confirmButton = { TextButton(onClick = onAdDismissed, content = DISMISS_BUTTON) },
        title = { Text("\ud83c\udfac \u062a\u0645\u0627\u0634\u0627\u06cc \u062a\u0628\u0644\u06cc\u063a \u0628\u0631\u0627\u06cc \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645") },
        // A failed request or show explains itself; otherwise the ad is still on its way.
        text = if (failure != null) {
            rewardFailedContent(failure)
        } else {
            {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(24.dp))
                    Text("\u062f\u0631 \u062d\u0627\u0644 \u0622\u0645\u0627\u062f\u0647\u200c\u0633\u0627\u0632\u06cc \u062a\u0628\u0644\u06cc\u063a\u2026")
                }
            }
        },
    )
}
