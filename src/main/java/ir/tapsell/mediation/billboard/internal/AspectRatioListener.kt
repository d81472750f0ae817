package ir.tapsell.mediation.billboard.internal

/**
 * Told when the aspect ratio of a video frame layout is updated.
 */
internal fun interface AspectRatioListener {
    fun onAspectRatioUpdated(targetAspectRatio: Float, naturalAspectRatio: Float, aspectRatioMismatch: Boolean)
}
