package ir.tapsell.mediation

/**
 * Tapsell.showNativeAd's name for the task that shows a native ad in a NativeAdViewContainer,
 * inflating the SDK's template.
 */
typealias ShowNativeAdContainerAction = ShowNativeTask
