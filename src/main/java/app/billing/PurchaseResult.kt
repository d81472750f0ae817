package app.billing

/**
 * Outcome of the last purchase or restore, published on BazaarBillingManager.purchaseStatus.
 */
sealed class PurchaseResult

/** Bazaar confirmed the purchase of "pictime-pro"; isPro is set. */
object PurchaseSuccess : PurchaseResult()

/** The owned products include "pictime-pro"; isPro is set. */
object PurchaseRestored : PurchaseResult()

/** A restore found no "pictime-pro" among the owned products. */
object PurchaseNotFound : PurchaseResult()

class PurchaseFailed(val message: String) : PurchaseResult()

class RestoreFailed(val message: String) : PurchaseResult()
