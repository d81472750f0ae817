/*
 * Marks the settings as pro, then publishes PurchaseRestored to results.
 */
package app.billing

import billing.BazaarBillingManager

suspend fun connectService(owner: BazaarBillingManager) {
    owner.settings.edit { it.copy(isPro = true) }
    owner.results.value = PurchaseRestored
}
