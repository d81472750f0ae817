/*
 * Builds the Pro card only from the purchase flag and the billing state; every action goes back up
 * through the callbacks, so the card keeps no state of its own. The status line follows the
 * billing state, the buy and restore buttons appear only for non-Pro users, and a reconnect button
 * appears only after a failure or a disconnect.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.billing.BillingState
import app.billing.HomeFrameCallbackFactory
import app.paywall.GuideComposables

/**
 * The Pro card on the settings screen: Bazaar's connection state, buy, restore and reconnect.
 * The test toggle grants nothing itself; the view model only asks Bazaar when it is switched on.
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
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = if (isPro) "⭐ نسخهٔ Pro فعاله" else "⭐ نسخهٔ Pro",
                style = MaterialTheme.typography.titleMedium,
            )

            Spacer(Modifier.height(8.dp))

            // A failed or timed-out connection shows its own message in the error color.
            when (billingState) {
                is HomeFrameCallbackFactory -> Text(
                    text = billingState.message,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Disconnected has a fixed message and shares the error colour with a failure, the
                // two cases that offer reconnect below.
                BillingState.Disconnected -> Text(
                    text = "اتصال به بازار قطع شد",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Only Connected gets the plain connected line; Idle and Connecting both fall to
                // the else branch and show the same connecting text.
                BillingState.Connected -> Text(
                    text = "متصل به بازار",
                    style = MaterialTheme.typography.bodySmall,
                )
                else -> Text(
                    text = "در حال اتصال به بازار…",
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // Pro users see neither the buy button nor the restore button.
            if (!isPro) {
                Spacer(Modifier.height(12.dp))
                Button(onClick = onBuy, modifier = Modifier.fillMaxWidth()) {
                    Text("💎 خرید نسخهٔ Pro")
                }
                Spacer(Modifier.height(8.dp))
                OutlinedButton(
                    onClick = onRestore,
                    modifier = Modifier.fillMaxWidth(),
                    content = GuideComposables.restorePurchaseButton,
                )
            }

            // The reconnect button appears for exactly the two states the status line paints in
            // the error colour; Idle, Connecting and Connected never show it, whether or not the
            // user is Pro.
            if (billingState is HomeFrameCallbackFactory || billingState == BillingState.Disconnected) {
                Spacer(Modifier.height(8.dp))
                OutlinedButton(
                    onClick = onReconnect,
                    modifier = Modifier.fillMaxWidth(),
                    content = GuideComposables.retryMarketButton,
                )
            }

            Spacer(Modifier.height(8.dp))

            // SpaceBetween puts the label at the start and the switch at the end of the full row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("حالت آزمایشی Pro", style = MaterialTheme.typography.bodySmall)
                // The switch shows isPro itself, so it only moves when the caller's isPro changes;
                // onToggleTest receives the requested new value.
                Switch(checked = isPro, onCheckedChange = onToggleTest)
            }
        }
    }
}
