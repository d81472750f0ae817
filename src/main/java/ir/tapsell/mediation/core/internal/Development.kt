@file:JvmName("DevelopmentKt")
package ir.tapsell.mediation.core.internal

/**
 * True only when the system property "tapsell.development" is "true"; it turns on the extra
 * network logging and the thread asserts.
 */
internal fun development(): Boolean = System.getProperty("tapsell.development") == "true"
