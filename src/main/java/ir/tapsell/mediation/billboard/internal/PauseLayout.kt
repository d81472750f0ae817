package ir.tapsell.mediation.billboard.internal

/**
 * Holds the timing lists, dim level and elements of a pause layout.
 */
internal data class PauseLayout(
    val appearTime: List<Int>,
    val dismissTime: List<Int>,
    val windowDimLevel: Float,
    val elements: ArrayList<PauseElement>,
)
