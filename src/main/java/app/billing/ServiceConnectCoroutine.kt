package app.billing

import app.ads.LambdaDispatcher

suspend fun connectService(owner: BillingController) {
    owner.settings.edit(LambdaDispatcher(2))
    owner.results.publish(null, PurchaseRestored)
}
