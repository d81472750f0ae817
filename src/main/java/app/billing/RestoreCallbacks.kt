/*
 * Handles the Poolakey purchase query for restoring: the default kind registers querySucceed (kind
 * 0) and queryFailed (kind 1) handlers. Kind 0 looks for pictime-pro among owned purchases and, if
 * found, launches connectService in owner.scope. forceSilent suppresses the PurchaseNotFound and
 * RestoreFailed results, so a silent check reports only success.
 */
package app.billing

import android.util.Log
import billing.BazaarBillingManager
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import kotlinx.coroutines.launch

class RestoreCallbacks(
    val owner: BazaarBillingManager,
    val forceSilent: Boolean,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Builds the kind 1 failure handler; its parameter order differs from the primary
     * constructor's.
     */
    constructor(forceSilent: Boolean, owner: BazaarBillingManager) : this(owner, forceSilent, 1)

    override fun invoke(result: Any?): Unit = when (kind) {
        0 -> {
            val list = result as List<*>
            val hasPro = list.any { (it as PurchaseInfo).productId == "pictime-pro" }
            Log.d("BazaarBilling", "Restore: ${list.size} owned, hasPro=$hasPro")
            if (hasPro) {
                owner.scope.launch { connectService(owner) }
            } else if (!forceSilent) {
                owner.results.value = PurchaseNotFound
            }
            Unit
        }
        1 -> {
            val t = result as Throwable
            Log.w("BazaarBilling", "Restore failed: ${t.message}")
            if (!forceSilent) {
                owner.results.value = RestoreFailed(t.message ?: "خطا در بازیابی خرید")
            }
            Unit
        }
        else -> {
            result as PurchaseQueryCallback
            result.querySucceed(RestoreCallbacks(owner, forceSilent, 0))
            result.queryFailed(RestoreCallbacks(forceSilent, owner))
            Unit
        }
    }
}
