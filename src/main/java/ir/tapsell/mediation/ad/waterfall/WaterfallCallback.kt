package ir.tapsell.mediation.ad.waterfall

import ir.tapsell.mediation.core.internal.task.TaskResult

/**
 * Told of the waterfall of a zone once it is available.
 */
internal typealias WaterfallCallback = (Waterfall) -> Unit

internal fun WaterfallCallback.onWaterfall(waterfall: Waterfall) = this(waterfall)

/** Told of the default waterfalls of all zones. */
internal typealias WaterfallMapCallback = (Map<String, Waterfall>) -> Unit

/** The default waterfalls' callback, as the default waterfalls task builds it. */
internal fun WaterfallCallback(provider: WaterfallProvider, result: TaskResult) = CaptureDefaultWaterfalls(provider, result)

/** The zone waterfall task's success and failure handlers, under the names the task uses. */
internal typealias WaterfallUpdateCallback = WaterfallFetchSuccessHandler

internal typealias WaterfallUpdateFailureHandler = ZoneWaterfallFailureHandler

/** Schedules the zone's waterfall fetch once the SDK config fetch has ended. */
internal typealias ConfigWaterfallAction = WaterfallFetchScheduler
