/*
 * Marks the settings as pro, then publishes PurchaseSuccess to results.
 */
package app.billing

import billing.BazaarBillingManager

suspend fun queryService(owner: BazaarBillingManager) {
    owner.settings.edit { it.copy(isPro = true) }
    owner.results.value = PurchaseSuccess
}
