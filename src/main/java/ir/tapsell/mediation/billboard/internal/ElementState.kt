package ir.tapsell.mediation.billboard.internal

/**
 * Lifecycle of an ad element. ONSCREEN_PAUSED is a pause under the page's pause layout, with the
 * element still on screen.
 */
internal enum class ElementState {
    ACTIVE, PAUSED, ONSCREEN_PAUSED, DESTROYED
}
