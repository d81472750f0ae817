package ir.tapsell.mediation.billboard.internal

/**
 * Playback progress of a video: the position reached and the whole duration, in milliseconds.
 */
internal data class CountdownTimer(val currentTime: Long, val endTime: Long)
