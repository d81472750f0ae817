/*
 * Lookup result for a network whose adapter initialization failed, with its message.
 */
package ir.tapsell.mediation.adnetwork.adapter

internal class FailedInitState(message: String) :
    AdapterResult("Adapter initialization has failed with message: $message")
