package app.components

import android.content.pm.ApplicationInfo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.billing.BillingState
import app.billing.HomeFrameCallbackFactory
import app.paywall.GuideComposables

/**
 * The Pro card of the settings screen. Free users get the buy and restore buttons while Bazaar is
 * connected, and a reconnect button when the connection dropped or failed. The test switch shows
 * only in debuggable builds; the view model stores what it sets only as a purchase allows.
 */
@Composable
fun ProCard(
    isPro: Boolean,
    billingState: BillingState,
    onToggleTest: (Boolean) -> Unit,
    onBuy: () -> Unit,
    onRestore: () -> Unit,
    onReconnect: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (isPro) {
                Text("✨ نسخهٔ Pro فعال است", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                Text(
                    "همهٔ تقویم‌ها، پیشوند سفارشی و فریم تاریخ باز هستن و تبلیغی نمایش داده نمی‌شه. ممنون از حمایتت!",
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                Text("⭐ پیک‌تایم Pro", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                Text(
                    "همهٔ تقویم‌ها، پیشوند سفارشی، فریم تاریخ روی عکس و حذف تبلیغات — با یک بار خرید.",
                    style = MaterialTheme.typography.bodySmall,
                )
                when (billingState) {
                    BillingState.Connected -> {
                        Button(onClick = onBuy, modifier = Modifier.fillMaxWidth()) { Text("خرید نسخهٔ Pro") }
                        OutlinedButton(onClick = onRestore, modifier = Modifier.fillMaxWidth(), content = GuideComposables.restorePurchaseButton)
                    }
                    BillingState.Idle, BillingState.Connecting ->
                        Text("در حال اتصال به بازار…", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    is HomeFrameCallbackFactory -> {
                        Text(billingState.message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                        TextButton(onClick = onReconnect, content = GuideComposables.retryMarketButton)
                    }
                    BillingState.Disconnected -> TextButton(onClick = onReconnect, content = GuideComposables.retryMarketButton)
                }
            }
            val debuggable = LocalContext.current.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            if (debuggable) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Pro (آزمایشی)", modifier = Modifier.weight(1f), style = MaterialTheme.typography.labelMedium)
                    Switch(checked = isPro, onCheckedChange = onToggleTest)
                }
            }
        }
    }
}
