package ir.tapsell.mediation.billboard.internal

/**
 * The look of a ProgressView: CircularShape or HorizontalShape, each holding its drawable.
 */
internal sealed interface ProgressShape
