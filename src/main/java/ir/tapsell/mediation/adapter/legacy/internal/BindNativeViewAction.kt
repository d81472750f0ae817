package ir.tapsell.mediation.adapter.legacy.internal

/**
 * What a native ad adapter runs once the ad's views are in its layout: BaseNativeAdAdapter's step
 * that copies them into the app's views and reports the impression.
 */
internal typealias BindNativeViewAction = () -> Unit
