// STAND-IN for Cafe Bazaar's Poolakey library: the products the user owns on the Bazaar side.
// Nothing in the app calls this; only a test's own call may mark a product owned.
package ir.cafebazaar.poolakey

import ir.cafebazaar.poolakey.entity.PurchaseInfo

object BazaarStandIn {
    private val owned = mutableListOf<PurchaseInfo>()

    /** Test-only: marks productId as bought by the user. */
    @Synchronized
    fun markOwnedForTest(productId: String) {
        if (owned.none { it.productId == productId }) owned += PurchaseInfo(productId)
    }

    /** Test-only: back to owning nothing. */
    @Synchronized
    fun resetForTest() {
        owned.clear()
    }

    @Synchronized
    internal fun ownedProducts(): List<PurchaseInfo> = owned.toList()
}
