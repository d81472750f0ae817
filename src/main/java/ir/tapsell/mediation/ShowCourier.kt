package ir.tapsell.mediation

import ir.tapsell.mediation.ad.show.AdShowHandlerProvider
import ir.tapsell.mediation.ad.show.AdShowManager
import ir.tapsell.mediation.di.MediatorComponent

/**
 * Holds the one show courier (AdShowManager), built on first use over the one show handler.
 */
internal object ShowCourierHolder {
    var instance: AdShowManager? = null

    fun get(): AdShowManager = instance ?: AdShowManager(
        AdShowHandlerProvider.get(),
        ir.tapsell.mediation.di.ComponentLocator.coreComponent.tapsellConfig()
    ).also { instance = it }
}

/**
 * The mediator component's show courier, which the Show* and Destroy* actions hand their work to.
 */
internal fun MediatorComponent.showCourier(): AdShowManager = ShowCourierHolder.get()
