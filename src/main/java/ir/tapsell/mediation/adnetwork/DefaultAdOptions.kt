package ir.tapsell.mediation.adnetwork

/**
 * The options read for a label that none of AdOptions' formats carries: options of no format, so
 * an unknown label from the server still reads.
 */
object DefaultAdOptions : AdOptions {
    /** Registered as AdOptions' default subtype (JsonAdapterRegistration). */
    val type: AdOptions get() = this
}
