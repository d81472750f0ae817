package ir.tapsell.mediation.adapter.legacy.internal

/** The native ad view ids under the name the loaders and providers use. */
internal typealias NativeViewIds = LegacyNativeAdIds
