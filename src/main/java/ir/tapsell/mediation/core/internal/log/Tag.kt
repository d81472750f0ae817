/*
 * Gives a log tag string its own type, distinct from plain strings.
 */
package ir.tapsell.mediation.core.internal.log

@JvmInline
value class Tag(val value: String)
