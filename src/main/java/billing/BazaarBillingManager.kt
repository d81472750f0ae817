package billing

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import app.billing.BillingState
import app.billing.PurchaseCallbacks
import app.billing.PurchaseResult
import app.billing.RestoreCallbacks
import app.billing.connectTimeout
import app.settings.SettingsRepository
import ir.cafebazaar.poolakey.Connection
import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.config.SecurityCheck
import ir.cafebazaar.poolakey.request.PurchaseRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Buys and restores the Pro product "pictime-pro" through Cafe Bazaar's Poolakey. One app-wide
 * instance (also known as BillingManager, BillingController and RenameBatchProcessor), connected by
 * PictimeApp.onCreate. Only a purchase or an owned-products answer from Bazaar sets isPro.
 */
class BazaarBillingManager(
    context: Context,
    val settings: SettingsRepository,
    ioDispatcher: CoroutineDispatcher
) {
    val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    val state = MutableStateFlow<BillingState>(BillingState.Idle)
    val results = MutableStateFlow<PurchaseResult?>(null)

    val billingStatus: StateFlow<BillingState> = state.asStateFlow()
    val purchaseStatus: StateFlow<PurchaseResult?> = results.asStateFlow()

    /** The running connect timeout; a finished or failed connection cancels it. */
    var viewModel: Job? = null

    private val payment = Payment(context, PaymentConfiguration(localSecurityCheck = SecurityCheck.Disable))
    private var connection: Connection? = null

    fun initialize() {
        connect()
    }

    fun reconnect() {
        connection?.disconnect()
        connect()
    }

    private fun connect() {
        viewModel?.cancel(null)
        state.value = BillingState.Connecting
        viewModel = scope.launch { connectTimeout(this@BazaarBillingManager) }
        connection = payment.connect(PurchaseCallbacks(this, 0))
    }

    /** Opens Bazaar's payment flow for "pictime-pro"; the answer lands in purchaseStatus. */
    fun purchase(registry: ActivityResultRegistry) {
        results.value = null
        payment.purchaseProduct(registry, PurchaseRequest("pictime-pro"), PurchaseCallbacks(this, 3))
    }

    /**
     * Asks Bazaar for the owned products and sets isPro when "pictime-pro" is among them. With
     * forceSilent, nothing is published unless Pro is found.
     */
    fun refresh(forceSilent: Boolean) {
        if (!forceSilent) results.value = null
        payment.getPurchasedProducts(RestoreCallbacks(this, forceSilent, 2))
    }
}
