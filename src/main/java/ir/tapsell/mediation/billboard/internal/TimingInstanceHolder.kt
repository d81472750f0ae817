package ir.tapsell.mediation.billboard.internal

/** The layouter pages use to place their elements. */
internal object TimingInstanceHolder {
    var instance: AdElementLayouter? = null
}
