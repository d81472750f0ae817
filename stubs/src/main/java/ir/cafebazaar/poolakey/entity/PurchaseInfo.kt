// STAND-IN for Cafe Bazaar's Poolakey library: one owned or bought product.
package ir.cafebazaar.poolakey.entity

class PurchaseInfo(val productId: String)
