package ir.tapsell.mediation.billboard.internal

/**
 * The look of a LoadingView: CircularBackground or HorizontalBackground, each holding its drawable.
 */
internal sealed interface BackgroundStyle
