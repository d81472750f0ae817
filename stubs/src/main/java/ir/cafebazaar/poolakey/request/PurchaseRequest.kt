// STAND-IN for Cafe Bazaar's Poolakey library: what to buy.
package ir.cafebazaar.poolakey.request

class PurchaseRequest(val productId: String)
