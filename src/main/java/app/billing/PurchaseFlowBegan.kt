package app.billing

import android.util.Log

/**
 * Bazaar's payment screen opened. Nothing changes until it answers.
 */
class PurchaseFlowBegan : () -> Unit {
    override fun invoke() {
        Log.d("BazaarBilling", "Purchase flow began")
    }
}
