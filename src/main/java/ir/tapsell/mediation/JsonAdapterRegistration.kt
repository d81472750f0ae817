package ir.tapsell.mediation

import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.DefaultAdOptions
import ir.tapsell.mediation.core.utils.common.RuntimeJsonAdapterFactory
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import ir.tapsell.mediation.network.model.WaterfallResponse
import ir.tapsell.mediation.report.Report

import com.squareup.moshi.Moshi
// Registers the polymorphic JSON adapters keyed by each type's discriminator field.
object JsonAdapterRegistration : (Moshi.Builder) -> Unit {
    /**
     * Tag strings are wire values: renaming one stops JSON written with the old tag from mapping
     * to its subtype.
     */
    override fun invoke(p1: Moshi.Builder) {
        with(p1) {
            // AdOptions registers object instances rather than classes, except Native, and is the
            // only hierarchy here with a default subtype.
            b(
                RuntimeJsonAdapterFactory.of(AdOptions::class.java, "jsonType")
                    .registerSubtype(AdOptions.Rewarded, "REWARDED")
                    .registerSubtype(AdOptions.Interstitial, "INTERSTITIAL")
                    .registerSubtype(AdOptions.AppOpen, "APP_OPEN")
                    .registerSubtype(AdOptions.Banner, "BANNER")
                    .registerSubtype(AdOptions.Native::class.java, "NATIVE")
                    .registerSubtype(AdOptions.PreRoll, "PRE_ROLL")
                    .registerDefaultSubtype(DefaultAdOptions.type)
            )
            // AdNetworkAdConfig and RawAdNetworkAdConfig share the jsonType discriminator and the
            // same six tags, so edits to one should keep them aligned.
            b(
                RuntimeJsonAdapterFactory.of(AdNetworkAdConfig::class.java, "jsonType")
                    .registerSubtype(AdNetworkAdConfig.Rewarded::class.java, "REWARDED")
                    .registerSubtype(AdNetworkAdConfig.Interstitial::class.java, "INTERSTITIAL")
                    .registerSubtype(AdNetworkAdConfig.AppOpen::class.java, "APP_OPEN")
                    .registerSubtype(AdNetworkAdConfig.Banner::class.java, "BANNER")
                    .registerSubtype(AdNetworkAdConfig.Native::class.java, "NATIVE")
                    .registerSubtype(AdNetworkAdConfig.PreRoll::class.java, "PRE_ROLL")
            )
            b(
                RuntimeJsonAdapterFactory.of(RawAdNetworkAdConfig::class.java, "jsonType")
                    .registerSubtype(RawAdNetworkAdConfig.Rewarded::class.java, "REWARDED")
                    .registerSubtype(RawAdNetworkAdConfig.Interstitial::class.java, "INTERSTITIAL")
                    .registerSubtype(RawAdNetworkAdConfig.AppOpen::class.java, "APP_OPEN")
                    .registerSubtype(RawAdNetworkAdConfig.Banner::class.java, "BANNER")
                    .registerSubtype(RawAdNetworkAdConfig.Native::class.java, "NATIVE")
                    .registerSubtype(RawAdNetworkAdConfig.PreRoll::class.java, "PRE_ROLL")
            )
            // Keyed on adType, not jsonType, and no APP_OPEN subtype is registered, so that tag
            // has no WaterfallResponse mapping.
            b(
                RuntimeJsonAdapterFactory.of(WaterfallResponse::class.java, "adType")
                    .registerSubtype(WaterfallResponse.Rewarded::class.java, "REWARDED")
                    .registerSubtype(WaterfallResponse.Interstitial::class.java, "INTERSTITIAL")
                    .registerSubtype(WaterfallResponse.Banner::class.java, "BANNER")
                    .registerSubtype(WaterfallResponse.Native::class.java, "NATIVE")
                    .registerSubtype(WaterfallResponse.PreRoll::class.java, "PRE_ROLL")
            )
            // Impression carries its own discriminator, state, beneath Report's IMPRESSION tag, so
            // an impression object holds both type and state.
            b(
                RuntimeJsonAdapterFactory.of(Report.Impression::class.java, "state")
                    .registerSubtype(Report.Impression.Initial::class.java, "INITIAL")
                    .registerSubtype(Report.Impression.Verified::class.java, "VERIFIED")
                    .registerSubtype(Report.Impression.Failed::class.java, "FAILED")
                    .registerSubtype(Report.Impression.Closed::class.java, "CLOSED")
                    .registerSubtype(Report.Impression.Clicked::class.java, "CLICKED")
                    .registerSubtype(Report.Impression.Rewarded::class.java, "REWARDED")
            )
            // Top-level Report discriminator; IMPRESSION resolves to the Impression hierarchy
            // above, whose concrete subtype comes from state.
            b(
                RuntimeJsonAdapterFactory.of(Report::class.java, "type")
                    .registerSubtype(Report.Fill::class.java, "FILL")
                    .registerSubtype(Report.Refill::class.java, "REFILL")
                    .registerSubtype(Report.Impression::class.java, "IMPRESSION")
                    .registerSubtype(Report.Revenue::class.java, "REVENUE")
            )
        }
    }
}

/** The registration as the mediator's start hands it to the SDK's Moshi. */
typealias SaveSuccess = JsonAdapterRegistration
