package ir.tapsell.mediation.tasks

/** The task options under the names their schedulers use. */
internal typealias WaterfallFetchTask = WaterfallUpdateTaskOptions

internal typealias AdNetworkConfigTask = AdNetworksConfigRequestTaskOptions
