package ir.tapsell.mediation.billboard.ad.draw.timing

/**
 * What a video-relative trigger runs once its playback position is reached.
 */
typealias TriggerCallback = () -> Unit
