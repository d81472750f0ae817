/*
 * Waits 8000 ms and, only if billing state is still BillingState.Connecting, logs a warning and
 * sets state to HomeFrameCallbackFactory with a message.
 */
package app.billing

import android.util.Log
import billing.BazaarBillingManager
import kotlinx.coroutines.delay

suspend fun connectTimeout(owner: BazaarBillingManager) {
    delay(8000L)
    if (owner.state.value is BillingState.Connecting) {
        Log.w("BazaarBilling", "Bazaar connect timed out after 8000ms")
        owner.state.value = HomeFrameCallbackFactory(
            "اتصال به بازار طولانی شد. از باز بودن اپ بازار مطمئن شو و دوباره امتحان کن."
        )
    }
}
