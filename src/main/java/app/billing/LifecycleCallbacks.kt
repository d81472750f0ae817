/*
 * Turns the billing library's no-argument callbacks into updates of BazaarBillingManager's
 * published connection state and purchase results.
 */
package app.billing

import android.util.Log
import billing.BazaarBillingManager

/**
 * The no-argument Poolakey callbacks, picked by kind: 0 purchase cancelled, 2 connection
 * succeeded, 3 disconnected.
 */
class LifecycleCallbacks(
    val owner: BazaarBillingManager,
    val kind: Int
) : () -> Unit {

    /**
     * Any kind other than 0 and 2 falls to the disconnected branch.
     */
    override fun invoke() = when (kind) {
        0 -> {
            Log.d("BazaarBilling", "Purchase canceled")
            owner.results.value = PurchaseFailed("خرید لغو شد")
        }
        2 -> {
            Log.d("BazaarBilling", "Bazaar connected")
            // Calls cancel on the owner's viewModel, when one is set, before Connected is
            // published.
            owner.viewModel?.cancel(null)
            owner.state.value = BillingState.Connected
        }
        else -> {
            Log.w("BazaarBilling", "Bazaar disconnected")
            owner.state.value = BillingState.Disconnected
        }
    }
}
