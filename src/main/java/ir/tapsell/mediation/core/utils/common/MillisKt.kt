package ir.tapsell.mediation.core.utils.common

/** This many milliseconds as a Time. */
val Long.millis: Time get() = millis(this)
