/*
 * Models each report sent to the API server as a data class under one sealed root, so a when over
 * Report can cover every kind. Moshi's generated adapters serialize each class, and a field
 * renamed by @Json goes out under the new name. Every report takes its privacy settings, creation
 * time and id from default arguments evaluated at construction. Builders pass the request data,
 * while the defaults stamp the moment the report is built. Because these are data classes, copy()
 * keeps the original id and time unless new ones are passed.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider
import ir.tapsell.mediation.core.utils.common.IdGenerator
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import ir.tapsell.mediation.utils.NetworkType

/**
 * What the SDK reports to the API server: fills and refills of a request, the impression
 * states of a shown ad, and its revenue. Each report carries the privacy settings and the time
 * it was made, and its own id.
 */
internal sealed class Report {
    /**
     * Every subclass overrides these as primary constructor properties, so each one is serialized
     * and counts in data class equality.
     */
    abstract val requestId: String
    abstract val zoneId: String
    abstract val configId: String
    abstract val connectionType: NetworkType
    /**
     * Nullable and without a default, so every builder must pass it, even as null.
     */
    abstract val adNetwork: AdNetwork.Name?
    abstract val subNetwork: String?
    abstract val requestResponseLatency: Time
    /**
     * Has no default, unlike the three below; the caller supplies the device time readings, such
     * as the NTP and trusted times from ClockTimeSource.
     */
    abstract val deviceTimeInfo: DeviceTimeInfo
    /**
     * Read from PrivacySettingsProvider when the report is constructed, so a later consent change
     * leaves reports already built unchanged.
     */
    abstract val privacySettings: PrivacySettings
    /**
     * Defaults to now(), the wall clock in milliseconds at construction, not when the report is
     * sent.
     */
    abstract val time: Time
    /**
     * Because id and time are part of equality, two reports built separately from the same inputs
     * are equal only if their ids and times also match.
     */
    abstract val id: String

    /**
     * A fill report serializes connectionType as connection and fillResponse as response. Its
     * secondary constructor takes responses and fillStatus first and leaves privacy, time and id
     * at their defaults. For example, Fill(responses, FILLED, "r1", ...) sets fillResponse to
     * responses and result to FILLED. Moshi treats the defaulted fields as optional when reading,
     * so a stored report missing an id gets a fresh one.
     */
    @JsonClass(generateAdapter = true)
    data class Fill(
        override val requestId: String,
        override val zoneId: String,
        override val configId: String,
        @Json(name = "connection") override val connectionType: NetworkType,
        override val adNetwork: AdNetwork.Name?,
        override val subNetwork: String?,
        override val requestResponseLatency: Time,
        val waterfallId: String,
        @Json(name = "response") val fillResponse: List<AdNetworkFillResponse>,
        val result: FillStatus,
        override val deviceTimeInfo: DeviceTimeInfo,
        override val privacySettings: PrivacySettings = currentPrivacySettings(),
        override val time: Time = now(),
        override val id: String = IdGenerator.generateId()
    ) : Report() {
        /** Secondary: the fill report as the fill report builder names its parts. */
        constructor(
            responses: List<AdNetworkFillResponse>, fillStatus: FillStatus, requestId: String, zoneId: String,
            configId: String, connectionType: NetworkType, adNetwork: AdNetwork.Name?, subNetwork: String?,
            requestResponseLatency: Time, waterfallId: String, deviceTimeInfo: DeviceTimeInfo,
        ) : this(requestId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency,
            waterfallId, responses, fillStatus, deviceTimeInfo)
    }

    /**
     * Has the same fields as Fill but no waterfallId. Its secondary constructor likewise reorders
     * responses and status to the front.
     */
    @JsonClass(generateAdapter = true)
    data class Refill(
        override val requestId: String,
        override val zoneId: String,
        override val configId: String,
        @Json(name = "connection") override val connectionType: NetworkType,
        override val adNetwork: AdNetwork.Name?,
        override val subNetwork: String?,
        override val requestResponseLatency: Time,
        @Json(name = "response") val fillResponse: List<AdNetworkFillResponse>,
        val result: FillStatus,
        override val deviceTimeInfo: DeviceTimeInfo,
        override val privacySettings: PrivacySettings = currentPrivacySettings(),
        override val time: Time = now(),
        override val id: String = IdGenerator.generateId()
    ) : Report() {
        /** Secondary: the refill report as the refill report builder names its parts. */
        constructor(
            responses: List<AdNetworkFillResponse>, fillStatus: FillStatus, requestId: String, zoneId: String,
            configId: String, connectionType: NetworkType, adNetwork: AdNetwork.Name?, subNetwork: String?,
            requestResponseLatency: Time, deviceTimeInfo: DeviceTimeInfo,
        ) : this(requestId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency,
            responses, fillStatus, deviceTimeInfo)
    }

    /**
     * Has no fill response or status and no secondary constructor. deviceTimeInfo comes before
     * waterfallId here, unlike Fill, so positional callers must follow this order.
     */
    @JsonClass(generateAdapter = true)
    data class Revenue(
        override val requestId: String,
        override val zoneId: String,
        override val configId: String,
        @Json(name = "connection") override val connectionType: NetworkType,
        override val adNetwork: AdNetwork.Name?,
        override val subNetwork: String?,
        override val requestResponseLatency: Time,
        override val deviceTimeInfo: DeviceTimeInfo,
        val waterfallId: String,
        val revenue: AdRevenue,
        override val privacySettings: PrivacySettings = currentPrivacySettings(),
        override val time: Time = now(),
        override val id: String = IdGenerator.generateId()
    ) : Report()

    /**
     * Adds waterfallId to every impression state, declared second, right after requestId, in each
     * subclass.
     */
    sealed class Impression : Report() {
        abstract val waterfallId: String

        /**
         * Initial, Verified, Clicked and Rewarded have identical fields, so their JSON bodies
         * share one shape; the report's kind is not among its properties.
         */
        @JsonClass(generateAdapter = true)
        data class Initial(
            override val requestId: String,
            override val waterfallId: String,
            override val zoneId: String,
            override val configId: String,
            @Json(name = "connection") override val connectionType: NetworkType,
            override val adNetwork: AdNetwork.Name?,
            override val subNetwork: String?,
            override val requestResponseLatency: Time,
            override val deviceTimeInfo: DeviceTimeInfo,
            override val privacySettings: PrivacySettings = currentPrivacySettings(),
            override val time: Time = now(),
            override val id: String = IdGenerator.generateId()
        ) : Impression()

        @JsonClass(generateAdapter = true)
        data class Verified(
            override val requestId: String,
            override val waterfallId: String,
            override val zoneId: String,
            override val configId: String,
            @Json(name = "connection") override val connectionType: NetworkType,
            override val adNetwork: AdNetwork.Name?,
            override val subNetwork: String?,
            override val requestResponseLatency: Time,
            override val deviceTimeInfo: DeviceTimeInfo,
            override val privacySettings: PrivacySettings = currentPrivacySettings(),
            override val time: Time = now(),
            override val id: String = IdGenerator.generateId()
        ) : Impression()

        @JsonClass(generateAdapter = true)
        data class Clicked(
            override val requestId: String,
            override val waterfallId: String,
            override val zoneId: String,
            override val configId: String,
            @Json(name = "connection") override val connectionType: NetworkType,
            override val adNetwork: AdNetwork.Name?,
            override val subNetwork: String?,
            override val requestResponseLatency: Time,
            override val deviceTimeInfo: DeviceTimeInfo,
            override val privacySettings: PrivacySettings = currentPrivacySettings(),
            override val time: Time = now(),
            override val id: String = IdGenerator.generateId()
        ) : Impression()

        @JsonClass(generateAdapter = true)
        data class Rewarded(
            override val requestId: String,
            override val waterfallId: String,
            override val zoneId: String,
            override val configId: String,
            @Json(name = "connection") override val connectionType: NetworkType,
            override val adNetwork: AdNetwork.Name?,
            override val subNetwork: String?,
            override val requestResponseLatency: Time,
            override val deviceTimeInfo: DeviceTimeInfo,
            override val privacySettings: PrivacySettings = currentPrivacySettings(),
            override val time: Time = now(),
            override val id: String = IdGenerator.generateId()
        ) : Impression()

        /**
         * Adds a required message between deviceTimeInfo and the defaulted fields, so a positional
         * caller passes it before any of the defaults.
         */
        @JsonClass(generateAdapter = true)
        data class Failed(
            override val requestId: String,
            override val waterfallId: String,
            override val zoneId: String,
            override val configId: String,
            @Json(name = "connection") override val connectionType: NetworkType,
            override val adNetwork: AdNetwork.Name?,
            override val subNetwork: String?,
            override val requestResponseLatency: Time,
            override val deviceTimeInfo: DeviceTimeInfo,
            val message: String,
            override val privacySettings: PrivacySettings = currentPrivacySettings(),
            override val time: Time = now(),
            override val id: String = IdGenerator.generateId()
        ) : Impression()

        /**
         * Adds completionState, the AdShowCompletionState the show ended with, in the same
         * position as Failed's message.
         */
        @JsonClass(generateAdapter = true)
        data class Closed(
            override val requestId: String,
            override val waterfallId: String,
            override val zoneId: String,
            override val configId: String,
            @Json(name = "connection") override val connectionType: NetworkType,
            override val adNetwork: AdNetwork.Name?,
            override val subNetwork: String?,
            override val requestResponseLatency: Time,
            override val deviceTimeInfo: DeviceTimeInfo,
            val completionState: AdShowCompletionState,
            override val privacySettings: PrivacySettings = currentPrivacySettings(),
            override val time: Time = now(),
            override val id: String = IdGenerator.generateId()
        ) : Impression()
    }
}

/** The privacy settings as they stand now. */
private fun currentPrivacySettings() = PrivacySettings(
    PrivacySettingsProvider.userConsentStatus,
    PrivacySettingsProvider.sdkConsentStatus,
    PrivacySettingsProvider.installationSource,
)
