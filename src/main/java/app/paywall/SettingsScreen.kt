/*
 * Lays out the settings screen: an ad banner and a live filename preview stay fixed at the top,
 * and below them a weighted, scrollable column holds the Pro card, the name and date sections, the
 * navigation items and a reset button. Data comes in as the settings, the UI state and the billing
 * state. User actions go either to the view model (Pro toggle, purchase, restore, reconnect,
 * reset) or to the caller's navigation callbacks. The help dialog flag and the reset confirm flag
 * are plain remembered state, so an open dialog does not survive a configuration change.
 */
package app.paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.billing.BillingState
import app.components.HelpDialog
import app.components.ProCard
import app.components.SettingsItem
import app.components.SettingsPreview
import app.components.SettingsSection
import androidx.activity.ComponentActivity
import app.rename2.Settings2
import app.ui.privacy.AdBanner

/**
 * Content of the settings screen, laid out inside the scaffold padding.
 */
@Composable
fun SettingsScreen(
    settings: Settings2,
    uiState: State<SettingsUiState>,
    vm: SettingsViewModel,
    onBack: ComponentActivity,
    onOpenNameEditor: () -> Unit,
    onOpenAbout: () -> Unit,
    onOpenContact: () -> Unit,
    onOpenPrivacy: () -> Unit,
    billingState: State<BillingState>,
    padding: PaddingValues
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(horizontal = 16.dp)
    ) {
        // The banner, Pro card and sections read the settings parameter, while the preview reads
        // uiState; keep both fed from the same source, or they can disagree for a frame.
        AdBanner("settings_top_banner", settings.isPro, null)

        Spacer(Modifier.height(12.dp))

        // Reading uiState.value here makes this composable recompose whenever the preview name
        // changes; until the repository first emits, the view model supplies an empty name.
        SettingsPreview(previewFilename = uiState.value.previewFilename)

        Spacer(Modifier.height(16.dp))

        // weight(1f) gives this column a bounded height equal to the space left under the preview,
        // so only it scrolls and the banner and preview stay in place.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // onBuy hands the activity (passed in as onBack) to buyPro, which needs its
            // activityResultRegistry for the payment flow; the test toggle maps to setPro, which
            // on true only asks billing to refresh and on false clears isPro.
            ProCard(
                isPro = settings.isPro,
                billingState = billingState.value,
                onToggleTest = vm::setPro,
                onBuy = { vm.buyPro(onBack) },
                onRestore = vm::restorePurchases,
                onReconnect = vm::reconnectBilling
            )

            Spacer(Modifier.height(16.dp))

            SettingsSection(
                title = "\ud83c\udf9b \u062c\u0632\u0626\u06cc\u0627\u062a \u0646\u0627\u0645",
                proOnly = false,
            ) { NameSettingsContent(settings, vm) }

            Spacer(Modifier.height(16.dp))

            SettingsSection(
                title = "\ud83d\udcc5 \u062a\u0642\u0648\u06cc\u0645 \u0646\u0627\u0645 \u0641\u0627\u06cc\u0644",
                proOnly = false,
            ) { DateSettingsContent(settings, vm) }

            Spacer(Modifier.height(16.dp))

            // Help Dialog
            var showHelpDialog by remember { mutableStateOf(false) }
            // The dialog is declared inside the scroll column, but it opens in its own window, so
            // its place in the layout does not matter.
            if (showHelpDialog) {
                HelpDialog(
                    onDismiss = { showHelpDialog = false }
                )
            }

            // LocalContext.current can only be read during composition, so the context is captured
            // here for the rating click below rather than inside that lambda.
            val context = LocalContext.current

            SettingsItem(
                icon = "\ud83d\udcdc",
                title = "\u062a\u0627\u0631\u06cc\u062e\u0686\u0647\u0654 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645",
                onClick = onOpenNameEditor,
                subtitle = "\u0645\u0634\u0627\u0647\u062f\u0647\u0654 batch\u200c\u0647\u0627\u06cc \u0642\u0628\u0644\u06cc \u0648 \u0628\u0627\u0632\u06af\u0631\u062f\u0627\u0646\u06cc \u0646\u0627\u0645\u200c\u0647\u0627"
            )

            Spacer(Modifier.height(8.dp))

            // This item opens nothing outside the screen; it only sets the local flag that shows
            // HelpDialog.
            SettingsItem(
                icon = "\u2753",
                title = "\u0631\u0627\u0647\u0646\u0645\u0627 \u0648 \u0633\u0624\u0627\u0644\u0627\u062a \u0645\u062a\u062f\u0627\u0648\u0644",
                onClick = { showHelpDialog = true },
                subtitle = "\u0646\u06a9\u0627\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647\u060c \u062a\u0627\u0631\u06cc\u062e\u200c\u06af\u0630\u0627\u0631\u06cc\u060c \u067e\u0648\u0634\u0647\u200c\u0647\u0627\u06cc \u0645\u062c\u0627\u0632 \u0648 \u2026"
            )

            Spacer(Modifier.height(8.dp))

            SettingsItem(
                icon = "\u2b50",
                title = "\u0627\u0645\u062a\u06cc\u0627\u0632 \u06f5 \u0633\u062a\u0627\u0631\u0647 \u0628\u0647 \u067e\u06cc\u06a9\u200c\u062a\u0627\u06cc\u0645",
                subtitle = "\u062d\u0645\u0627\u06cc\u062a \u0627\u0632 \u0645\u0627 \u0628\u0627 \u06cc\u06a9 \u0646\u0638\u0631 \u062f\u0631 \u0628\u0627\u0632\u0627\u0631",
                onClick = { openRatingPage(context) },
            )

            Spacer(Modifier.height(8.dp))

            SettingsItem(
                icon = "\u2139\ufe0f",
                title = "\u062f\u0631\u0628\u0627\u0631\u0647\u0654 \u067e\u06cc\u06a9\u200c\u062a\u0627\u06cc\u0645",
                onClick = onOpenAbout
            )

            Spacer(Modifier.height(8.dp))

            SettingsItem(
                icon = "\ud83d\udcac",
                title = "\u062a\u0645\u0627\u0633 \u0628\u0627 \u0645\u0627",
                onClick = onOpenContact
            )

            Spacer(Modifier.height(8.dp))

            SettingsItem(
                icon = "\ud83d\udd12",
                title = "\u062d\u0631\u06cc\u0645 \u062e\u0635\u0648\u0635\u06cc",
                onClick = onOpenPrivacy
            )
            Spacer(Modifier.height(20.dp))

            // Kept as a State object instead of a delegated var; both forms trigger recomposition
            // the same way.
            val showRestoreConfirm = remember { mutableStateOf(false) }

            // The error colour marks the action as destructive; a click only opens the
            // confirmation, never the reset itself.
            OutlinedButton(
                onClick = {
                    showRestoreConfirm.value = true
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
            ) {
                Text("بازگردانی تنظیمات")
            }

            if (showRestoreConfirm.value) {
                // Confirm calls initSettings, which resets every setting but isPro and then
                // refreshes billing in a coroutine; the dialog closes at once without waiting for
                // that work. Dismissing or cancelling only clears the flag.
                AlertDialog(
                    onDismissRequest = { showRestoreConfirm.value = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                vm.initSettings()
                                showRestoreConfirm.value = false
                            }
                        ) { Text("بازگردانی") }
                    },
                    dismissButton = {
                        TextButton(
                            onClick = { showRestoreConfirm.value = false }
                        ) { Text("انصراف") }
                    },
                    title = { Text("بازگردانی تنظیمات") },
                    text = { Text("همهٔ تنظیمات به حالت پیش‌فرض برمی‌گردند.") }
                )
            }

            // The bottom gap keeps the reset button clear of the screen edge when the list is
            // scrolled to its end.
            Spacer(Modifier.height(32.dp))
        }

    }
}
