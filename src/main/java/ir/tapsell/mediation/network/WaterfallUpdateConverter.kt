package ir.tapsell.mediation.network

/** Turns a zone's waterfall response into its waterfall, as the zone waterfall task names it. */
internal typealias WaterfallUpdateConverter = ZoneWaterfallConverter
