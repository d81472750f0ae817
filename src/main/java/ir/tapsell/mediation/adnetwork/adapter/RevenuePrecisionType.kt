/*
 * Revenue precision levels with their integer codes; fromInt scans the values, so fromInt(2) gives
 * PUBLISHER_PROVIDED and fromInt(4) throws TapsellException.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.core.internal.TapsellException

enum class RevenuePrecisionType(val value: Int) {
    UNKNOWN(0),
    ESTIMATED(1),
    PUBLISHER_PROVIDED(2),
    PRECISE(3);

    companion object {
        @Throws(TapsellException::class)
        fun fromInt(i: Int): RevenuePrecisionType {
            val revenuePrecision = values().find { it.value == i }
            return revenuePrecision ?: throw TapsellException(
                "Invalid value was received for revenue precision type integer: $i"
            )
        }
    }
}
