package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.element.StateNotifiers
import ir.tapsell.mediation.billboard.ad.load.AdRequestCache

/*
 * Shared instances of the billboard network. Each holder is filled on first use by whoever needs
 * the instance first, and read by everyone after that.
 */

/** The ad event bus of the billboard network. */
internal object AdActionsHolder {
    var instance: AdStateNotifier? = null
}

/** Per-ad element event relays. */
internal object ElementSubjectsHolder {
    var registry: AdStateRegistry? = null
}

/** The notifiers every element uses, bundled. */
internal object ElementHandlerHolder {
    var handler: StateNotifiers? = null
}

/** Video elements of each ad, for video-relative triggers. */
internal object AdStateStoreProvider {
    var instance: AdStateStoreHolder? = null
}

/** Latest progress state of each ad. */
internal object AdStateTrackerProvider {
    var instance: AdStateTracker? = null
}

/** Mute toggle handlers of each ad. */
internal object AdRelayRegistryProvider {
    var instance: AdRelayRegistry? = null
}

/** The timer store behind TriggerScheduler. */
internal object TaskSchedulerHolder {
    var instance: TaskScheduler2? = null
}

/** The layouter pages use to place their elements. */
internal object TimingInstanceHolder {
    var instance: AdElementLayouter? = null
}

/** The dim layer that shows pause layouts. */
internal object ContainerInstanceHolder {
    var instance: DimLayer? = null
}

/** The image loader image elements share. */
internal object ImageLoaderHolder {
    var loader: BillboardImageLoader? = null
}

internal object BillboardControllerHolder {
    var instance: BillboardController? = null
}

internal object BillboardRouterHolder {
    var instance: AdStateTracker2? = null
}

/** The billboard component once it is built. */
internal object BillboardComponentHolder {
    var instance: BillboardComponent? = null
}

/** Banner sizes of loaded banner ads. */
internal object BannerStoreProvider {
    var instance: AdIdRegistry? = null
}

/** Loaded ads waiting to be shown. */
internal object AdHolderProvider {
    var instance: AdRequestCache? = null
}

/** The onboard ads: the ads being shown. */
internal object AdRegistryProvider {
    var instance: AdRegistry? = null
}

internal object BillboardConfigHolder {
    var instance: BillboardConfig? = null
}
