package app.paywall

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ValueHolder
import app.rename2.MediaItem2
import app.rename2.MediaType2
import app.rename2.Settings2
import app.settings.SettingsRepository
import billing.BazaarBillingManager
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.Instant

/**
 * Until the repository emits, settingsFlow holds Settings2.DEFAULT with an empty preview name.
 * WhileSubscribed(5_000) keeps the upstream alive for 5 s after the last collector leaves, so a
 * quick rotation doesn't restart it.
 */
class SettingsViewModel(
    private val settingsRepository: SettingsRepository,
    private val storage           : ValueHolder?,
    private val billingManager    : BazaarBillingManager
) : ViewModel() {

    val billingStatus = billingManager.billingStatus
    val purchaseStatus = billingManager.purchaseStatus

    // نمونهٔ فایل پیش‌نمایش
    private val previewFile = MediaItem2(
        uri          = Uri.parse("content://preview/sample.jpg"),
        displayName  = "sample.jpg",
        mimeType     = "image/jpeg",
        type         = MediaType2.Image,
        sizeBytes    = 0L,
        createdTime  = Instant.parse("2025-07-06T18:20:55Z"),
        modifiedTime = Instant.parse("2025-07-06T18:20:55Z"),
    )

    // UI state built from the repository's settings
    val settingsFlow: StateFlow<SettingsUiState> = settingsRepository
        .settingsFlow
        .map { settings ->
            SettingsUiState(settings, previewFile.displayName)
        }
        .stateIn(
            scope         = viewModelScope,
            started       = SharingStarted.WhileSubscribed(5_000),
            initialValue  = SettingsUiState(Settings2.DEFAULT, ""),
        )

    /**
     * Returns immediately; the edit runs later in viewModelScope and is cancelled if the view
     * model is cleared.
     */
    fun purchase(mutator: (Settings2) -> Settings2) {
        viewModelScope.launch {
            settingsRepository.edit(mutator)
        }
    }

    fun initSettings() {
        viewModelScope.launch {
            // Runs before the billing refresh, within the same coroutine.
            settingsRepository.populateDefaultPatternsIfNeeded()
            billingManager.refresh(true)
        }
    }

    /** Opens Bazaar's payment flow; isPro changes only when Bazaar confirms the purchase. */
    fun buyPro(activity: ComponentActivity) {
        billingManager.purchase(activity.activityResultRegistry)
    }

    fun restorePurchases() {
        billingManager.refresh(false)
    }

    fun reconnectBilling() {
        billingManager.reconnect()
    }

    /**
     * The Pro card's test toggle grants nothing by itself: switching it on only asks Bazaar for
     * the owned products, so isPro is set only when "pictime-pro" is owned. Switching it off
     * clears isPro.
     */
    fun setPro(enabled: Boolean) {
        if (enabled) billingManager.refresh(false) else purchase { it.copy(isPro = false) }
    }
}
