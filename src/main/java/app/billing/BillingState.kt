package app.billing

/**
 * State of the connection to Cafe Bazaar's billing service, shown on the Pro card.
 */
sealed class BillingState {
    /** initialize() has not run yet. */
    object Idle : BillingState()

    /** Waiting for Bazaar; connectTimeout gives up after 8 s. */
    object Connecting : BillingState()

    object Connected : BillingState()

    /** Bazaar dropped the connection; the card offers reconnect. */
    object Disconnected : BillingState()
}

/**
 * The connection failed or timed out. Holds the message for the user; the card offers reconnect.
 */
class HomeFrameCallbackFactory(val message: String) : BillingState()
