package app.billing

import app.ads.LambdaDispatcher

suspend fun queryService(owner: BillingController) {
    owner.settings.edit(LambdaDispatcher(3))
    owner.results.publish(null, PurchaseSuccess)
}
