// STAND-IN for Cafe Bazaar's Poolakey library (ir.cafebazaar.poolakey), which no registry here
// serves. Only the members the app calls. It answers unpaid: connecting works, a purchase fails,
// the owned list is empty unless a test marks a product owned through BazaarStandIn.
package ir.cafebazaar.poolakey

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultRegistry
import ir.cafebazaar.poolakey.callback.ConnectionCallback
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.request.PurchaseRequest

/**
 * Answers arrive on the main thread after the call returns, as the bound Bazaar service's would.
 */
class Payment(context: Context, private val config: PaymentConfiguration) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var connected = false

    fun connect(callback: ConnectionCallback.() -> Unit = {}): Connection {
        val connectionCallback = ConnectionCallback().apply(callback)
        val connection = Connection(this)
        mainHandler.post {
            connected = true
            connectionCallback.onConnectionSucceed()
        }
        return connection
    }

    fun purchaseProduct(
        registry: ActivityResultRegistry,
        request: PurchaseRequest,
        callback: PurchaseCallback.() -> Unit
    ) {
        val purchaseCallback = PurchaseCallback().apply(callback)
        mainHandler.post {
            if (!connected) {
                purchaseCallback.onFailedToBeginFlow(IllegalStateException("Bazaar service is not connected"))
            } else {
                purchaseCallback.onPurchaseFlowBegan()
                // No Bazaar app and no payment here: the flow never pays.
                purchaseCallback.onPurchaseFailed(
                    IllegalStateException("Purchase of ${request.productId} failed: no payment was made")
                )
            }
        }
    }

    fun getPurchasedProducts(callback: PurchaseQueryCallback.() -> Unit) {
        val queryCallback = PurchaseQueryCallback().apply(callback)
        mainHandler.post {
            if (!connected) {
                queryCallback.onQueryFailed(IllegalStateException("Bazaar service is not connected"))
            } else {
                queryCallback.onQuerySucceed(BazaarStandIn.ownedProducts())
            }
        }
    }

    internal fun disconnect() {
        connected = false
    }
}

class Connection internal constructor(private val payment: Payment) {
    fun disconnect() {
        payment.disconnect()
    }
}
