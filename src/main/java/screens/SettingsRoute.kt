/*
 * Shows the settings route. It takes the activity's SettingsViewModel, collects its settings,
 * billing and purchase flows, and puts app.paywall.SettingsScreen inside a Scaffold with a top bar
 * and a snackbar host. Each change of the purchase status turns into at most one snackbar message.
 */
@file:JvmName("SettingsScreens")
@file:JvmMultifileClass

package screens

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.billing.PurchaseFailed
import app.billing.PurchaseNotFound
import app.billing.PurchaseRestored
import app.billing.PurchaseSuccess
import app.billing.RestoreFailed
import app.paywall.SettingsViewModel

/**
 * Route "settings": the settings body under a top bar whose back arrow runs [onBack]; the rows
 * open history, about, contact and privacy. Purchase and restore results show in the snackbar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenAbout: () -> Unit,
    onOpenContact: () -> Unit,
    onOpenPrivacy: () -> Unit,
    modifier: Modifier? = null,
) {
    // The cast throws ClassCastException unless the composition's context is a ComponentActivity,
    // which viewModel needs here as its owner.
    val activity = LocalContext.current as ComponentActivity
    // The view model is scoped to the activity, so every caller in this activity that asks the
    // same way gets this one instance.
    val vm: SettingsViewModel = viewModel(activity)
    // The State objects themselves, not their values, go down to the body, so it reads the latest
    // value whenever it recomposes.
    val uiState = vm.settingsFlow.collectAsState()
    val billingState = vm.billingStatus.collectAsState()
    val purchase = vm.purchaseStatus.collectAsState()
    // The host is remembered so that it and its message queue survive recomposition.
    val snackbar = remember { SnackbarHostState() }
    // The effect is keyed on the status. A new value cancels the running effect, including a
    // snackbar still on screen, and an equal value starts nothing.
    LaunchedEffect(purchase.value) {
        val message = when (val result = purchase.value) {
            PurchaseSuccess -> "خرید انجام شد — نسخهٔ Pro فعال است"
            PurchaseRestored -> "خرید قبلی بازیابی شد — نسخهٔ Pro فعال است"
            PurchaseNotFound -> "خریدی برای این حساب بازار پیدا نشد"
            is PurchaseFailed -> result.message
            is RestoreFailed -> result.message
            // No status yet means no message.
            null -> null
        }
        // showSnackbar suspends until the snackbar is dismissed or times out.
        if (message != null) snackbar.showSnackbar(message)
    }
    Scaffold(
        modifier = modifier ?: Modifier,
        topBar = {
            TopAppBar(
                title = { Text("تنظیمات") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "بازگشت")
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding ->
        app.paywall.SettingsScreen(
            settings = uiState.value.settings,
            uiState = uiState,
            vm = vm,
            onBack = activity,
            onOpenNameEditor = onOpenHistory,
            onOpenAbout = onOpenAbout,
            onOpenContact = onOpenContact,
            onOpenPrivacy = onOpenPrivacy,
            billingState = billingState,
            padding = padding,
        )
    }
}
