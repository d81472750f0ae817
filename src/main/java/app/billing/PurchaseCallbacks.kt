/*
 * Adapts Poolakey's registration callbacks into one function class whose kind picks the behaviour.
 * Kinds 0 and 3 receive a ConnectionCallback or PurchaseCallback and register handlers, mostly new
 * PurchaseCallbacks of other kinds. Kinds 1, 2 and 4 turn a Throwable into a failure value on
 * owner.results or owner.state, and any other kind takes a PurchaseInfo. Since invoke returns
 * Unit, outcomes reach callers through the owner's state and results values.
 */
package app.billing

import android.util.Log
import billing.BazaarBillingManager
import ir.cafebazaar.poolakey.callback.ConnectionCallback
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import kotlinx.coroutines.launch

class PurchaseCallbacks(
    val owner: BazaarBillingManager,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?): Unit = when (kind) {
        0 -> {
            result as ConnectionCallback
            result.connectionSucceed(LifecycleCallbacks(owner, 2))
            result.connectionFailed(PurchaseCallbacks(owner, 2))
            result.disconnected(LifecycleCallbacks(owner, 3))
            Unit
        }
        1 -> {
            val t = result as Throwable
            Log.w("BazaarBilling", "Purchase failed: ${t.message}")
            owner.results.value = PurchaseFailed(t.message ?: "خرید ناموفق")
            Unit
        }
        2 -> {
            val t = result as Throwable
            Log.w("BazaarBilling", "Bazaar connection failed: ${t.message}")
            // Kind 2 is registered for connectionFailed, so a failed connection cancels
            // owner.viewModel, if set, before publishing the error state.
            owner.viewModel?.cancel(null)
            owner.state.value = HomeFrameCallbackFactory(t.message ?: "اتصال به بازار برقرار نشد")
            Unit
        }
        3 -> {
            result as PurchaseCallback
            result.purchaseFlowBegan(PurchaseFlowBegan())
            result.failedToBeginFlow(PurchaseCallbacks(owner, 4))
            result.purchaseSucceed(PurchaseCallbacks(owner, 5))
            result.purchaseCanceled(LifecycleCallbacks(owner, 0))
            result.purchaseFailed(PurchaseCallbacks(owner, 1))
            Unit
        }
        4 -> {
            val t = result as Throwable
            Log.w("BazaarBilling", "Failed to begin purchase: ${t.message}")
            owner.results.value = PurchaseFailed(t.message ?: "نمی\u200cتونم پرداخت رو شروع کنم")
            Unit
        }
        else -> {
            val info = result as PurchaseInfo
            Log.d("BazaarBilling", "Purchase succeeded: ${info.productId}")
            // Only the pictime-pro product unlocks anything; a success for any other productId is
            // logged and otherwise ignored.
            if (info.productId == "pictime-pro") {
                owner.scope.launch { queryService(owner) }
            }
            Unit
        }
    }
}
