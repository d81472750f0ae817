/*
 * Holds a memory reading in which any of the three values may be null.
 */
package ir.tapsell.mediation.sentry.internal

data class MemoryInfo(val total: Long?, val free: Long?, val lowMemory: Boolean?)
