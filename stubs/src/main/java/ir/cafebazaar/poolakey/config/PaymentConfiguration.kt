// STAND-IN for Cafe Bazaar's Poolakey library: payment configuration.
package ir.cafebazaar.poolakey.config

sealed class SecurityCheck {
    object Disable : SecurityCheck()
}

class PaymentConfiguration(val localSecurityCheck: SecurityCheck)
