package ir.tapsell.mediation

/**
 * Tapsell.showNativeAd's name for the task that shows a native ad in a given NativeAdView.
 */
typealias ShowNativeAdAction = ShowNativeInViewTask
