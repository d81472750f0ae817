// STAND-IN for Cafe Bazaar's Poolakey library: the callback builders the app fills in.
package ir.cafebazaar.poolakey.callback

import ir.cafebazaar.poolakey.entity.PurchaseInfo

class ConnectionCallback {
    internal var onConnectionSucceed: () -> Unit = {}
    internal var onConnectionFailed: (Throwable) -> Unit = {}
    internal var onDisconnected: () -> Unit = {}

    fun connectionSucceed(block: () -> Unit) { onConnectionSucceed = block }
    fun connectionFailed(block: (Throwable) -> Unit) { onConnectionFailed = block }
    fun disconnected(block: () -> Unit) { onDisconnected = block }
}

class PurchaseCallback {
    internal var onPurchaseFlowBegan: () -> Unit = {}
    internal var onFailedToBeginFlow: (Throwable) -> Unit = {}
    internal var onPurchaseSucceed: (PurchaseInfo) -> Unit = {}
    internal var onPurchaseCanceled: () -> Unit = {}
    internal var onPurchaseFailed: (Throwable) -> Unit = {}

    fun purchaseFlowBegan(block: () -> Unit) { onPurchaseFlowBegan = block }
    fun failedToBeginFlow(block: (Throwable) -> Unit) { onFailedToBeginFlow = block }
    fun purchaseSucceed(block: (PurchaseInfo) -> Unit) { onPurchaseSucceed = block }
    fun purchaseCanceled(block: () -> Unit) { onPurchaseCanceled = block }
    fun purchaseFailed(block: (Throwable) -> Unit) { onPurchaseFailed = block }
}

class PurchaseQueryCallback {
    internal var onQuerySucceed: (List<PurchaseInfo>) -> Unit = {}
    internal var onQueryFailed: (Throwable) -> Unit = {}

    fun querySucceed(block: (List<PurchaseInfo>) -> Unit) { onQuerySucceed = block }
    fun queryFailed(block: (Throwable) -> Unit) { onQueryFailed = block }
}
