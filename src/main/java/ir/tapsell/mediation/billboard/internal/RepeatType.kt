/*
 * Three repeat modes as plain constants, carrying no extra data.
 */
package ir.tapsell.mediation.billboard.internal

enum class RepeatType {
    RESTART, REVERSE, INFINITE
}
