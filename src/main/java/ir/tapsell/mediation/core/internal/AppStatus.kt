/*
 * A two-state app status with parsers from an integer code (0 ACTIVE, 1 IN_ACTIVE) and from the
 * constant name; both parsers throw IllegalArgumentException on any other input.
 */
package ir.tapsell.mediation.core.internal

/**
 * Enum for Tapsell app status
 */
enum class AppStatus {
    ACTIVE, IN_ACTIVE;

    fun isDisabled(): Boolean {
        return this == IN_ACTIVE
    }

    companion object {
        fun fromInt(value: Int) = when (value) {
            0 -> ACTIVE
            1 -> IN_ACTIVE
            else -> throw IllegalArgumentException("Unknown AppStatus value: $value")
        }

        /**
         * The match is case-sensitive, so "active" throws.
         */
        fun fromString(value: String) = when (value) {
            "ACTIVE" -> ACTIVE
            "IN_ACTIVE" -> IN_ACTIVE
            else -> throw java.lang.IllegalArgumentException("Unknown AppStatus value: $value")
        }
    }
}
