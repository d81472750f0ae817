package ir.tapsell.mediation.clock.di

import ir.tapsell.mediation.clock.TapsellClock
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent

/**
 * What the clock module gives the other modules.
 */
internal interface ClockComponent : TapsellModuleComponent {
    fun clock(): TapsellClock
}
