package app.billing

import android.util.Log
import app.billing.SaveSuccess
import kotlinx.coroutines.delay

suspend fun connectTimeout(owner: BillingController) {
    delay(8000L)
    if (owner.state.value is SaveSuccess) {
        Log.w("BazaarBilling", "Bazaar connect timed out after 8000ms")
        owner.state.publish(null, HomeFrameCallbackFactory(
            "اتصال به بازار طولانی شد. از باز بودن اپ بازار مطمئن شو و دوباره امتحان کن."
        ))
    }
}
