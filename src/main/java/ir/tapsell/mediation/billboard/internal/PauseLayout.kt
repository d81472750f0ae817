package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

/**
 * Holds the timing lists, dim level and elements of a pause layout.
 */
internal data class PauseLayout(
    val appearTime: List<TriggerTime>,
    val dismissTime: List<TriggerTime>,
    val windowDimLevel: Float,
    val elements: ArrayList<AdElement>,
)

/** The name app.tasks.TaskRunner (kind 15) uses for a page's pause layout. */
internal typealias OverlayLayout = PauseLayout
