/*
 * Builds a TapsellClock on the first clock() call and hands back that same instance afterwards.
 */
package ir.tapsell.mediation.clock.internal

import android.content.Context
import ir.tapsell.mediation.clock.TapsellClock
import ir.tapsell.mediation.clock.di.ClockComponent
import ir.tapsell.mediation.core.internal.TapsellStorage

/**
 * The clock component; the clock is built on first use.
 */
internal class ClockComponentFactory(
    private val context: Context,
    private val tapsellStorage: TapsellStorage,
) : ClockComponent {
    /**
     * `by lazy` uses synchronized initialization by default, so callers on different threads all
     * get the same clock.
     */
    private val clock by lazy {
        TapsellClock(TapsellClockProvider(tapsellStorage), TrustedClock(context))
    }

    override fun clock(): TapsellClock = clock
}
