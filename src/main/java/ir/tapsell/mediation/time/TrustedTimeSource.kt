package ir.tapsell.mediation.time

/**
 * Where the device time info takes its NTP and trusted clock readings from (the clock module's
 * TapsellClock); null readings when the time is not known.
 */
internal interface TrustedTimeSource {
    fun getCurrentNtpTimeMs(): Long?

    fun getCurrentTrustedTimeMs(): Long?
}

/** No NTP or trusted time is known: both readings are null, as the report headers allow. */
internal object UnknownTrustedTime : TrustedTimeSource {
    override fun getCurrentNtpTimeMs(): Long? = null

    override fun getCurrentTrustedTimeMs(): Long? = null
}
