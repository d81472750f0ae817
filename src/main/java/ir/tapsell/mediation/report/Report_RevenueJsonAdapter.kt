/*
 * Reads and writes a Report.Revenue as a JSON object with thirteen named fields. Reading collects
 * each field into a local variable and rejects a null value for every required field. A bitmask
 * records which of the three defaulted fields (privacySettings, time and id) were present. After
 * the object ends, the adapter calls the constructor directly if all three were seen. Otherwise it
 * calls a reflectively found defaults constructor that takes the mask and fills in the rest.
 * Writing emits every field in one fixed order.
 */
package ir.tapsell.mediation.report

import ir.tapsell.mediation.ad.AdJsonAdapters
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import ir.tapsell.mediation.utils.NetworkType
import ir.tapsell.mediation.ad.AdStrings

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class Report_RevenueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Report.Revenue>() {
    /**
     * Each name's position here is the index that selectName returns, so the when branches below
     * must keep the same numbering. The JSON name "connection" is read into connectionType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "requestId",
        "zoneId",
        "configId",
        "connection",
        "adNetwork",
        "subNetwork",
        "requestResponseLatency",
        "deviceTimeInfo",
        "waterfallId",
        "revenue",
        "privacySettings",
        "time",
        "id",
    )

    /**
     * Shared by requestId, zoneId, configId, waterfallId and id, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        AdJsonAdapters.adapter(moshi, String::class.java, "requestId", "moshi.adapter(String::cl…Set(),\n      \"requestId\")")

    private val networkTypeAdapter: JsonAdapter<NetworkType> =
        AdJsonAdapters.adapter(moshi, NetworkType::class.java, "connectionType", "moshi.adapter(NetworkTyp…ySet(), \"connectionType\")")

    private val adNetworkNameAdapter: JsonAdapter<AdNetwork.Name> =
        AdJsonAdapters.adapter(moshi, AdNetwork.Name::class.java, "adNetwork", "moshi.adapter(AdNetwork.… emptySet(), \"adNetwork\")")

    /**
     * A separate String adapter used only for subNetwork, whose value is not checked for null.
     */
    private val subNetworkAdapter: JsonAdapter<String> =
        AdJsonAdapters.adapter(moshi, String::class.java, "subNetwork", "moshi.adapter(String::cl…emptySet(), \"subNetwork\")")

    /**
     * Used for both requestResponseLatency and time.
     */
    private val timeAdapter: JsonAdapter<Time> =
        AdJsonAdapters.adapter(moshi, Time::class.java, "requestResponseLatency", "moshi.adapter(Time::clas…\"requestResponseLatency\")")

    private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
        AdJsonAdapters.adapter(moshi, DeviceTimeInfo::class.java, "deviceTimeInfo", "moshi.adapter(DeviceTime…ySet(), \"deviceTimeInfo\")")

    private val adRevenueAdapter: JsonAdapter<AdRevenue> =
        AdJsonAdapters.adapter(moshi, AdRevenue::class.java, "revenue", "moshi.adapter(AdRevenue:…   emptySet(), \"revenue\")")

    private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
        AdJsonAdapters.adapter(moshi, PrivacySettings::class.java, "privacySettings", "moshi.adapter(PrivacySet…Set(), \"privacySettings\")")

    @Volatile
    private var cachedConstructor: Constructor<Report.Revenue>? = null

    /**
     * A JSON null for a required field throws unexpectedNull at once, except for adNetwork and
     * subNetwork, which accept null. Required fields that never appear throw missingProperty only
     * after the whole object has been read. When a key repeats, its last value wins.
     */
    override fun fromJson(reader: JsonReader): Report.Revenue {
        var requestId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connectionType: NetworkType? = null
        var adNetworkName: AdNetwork.Name? = null
        var subNetworkName: String? = null
        var requestResponseLatency: Time? = null
        var deviceTimeInfo: DeviceTimeInfo? = null
        var waterfallId: String? = null
        var revenue: AdRevenue? = null
        var privacySettings: PrivacySettings? = null
        var time: Time? = null
        var id: String? = null
        // All bits start set. Bits 10, 11 and 12 match constructor argument positions 10 to 12
        // (privacySettings, time and id), and each is cleared when its field is read. A bit still
        // set tells the defaults constructor to use that argument's default.
        var mask0 = -1

        // beginObject and endObject bracket the loop, so the input must be a single JSON object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requestId",
                        "requestId",
                        reader,
                    )
                }

                1 -> {
                    zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "zoneId",
                        "zoneId",
                        reader,
                    )
                }

                2 -> {
                    configId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "configId",
                        "configId",
                        reader,
                    )
                }

                3 -> {
                    // The first name is the property and the second the JSON key, so the error
                    // mentions "connection".
                    connectionType = networkTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("connectionType", "connection", reader)
                }

                // Nullable: a JSON null and a missing key both leave adNetworkName null without an
                // error.
                4 -> {
                    adNetworkName = adNetworkNameAdapter.fromJson(reader)
                }

                5 -> {
                    subNetworkName = subNetworkAdapter.fromJson(reader)
                }

                // An explicit null fails here, at the offending key, rather than after the object
                // ends.
                6 -> {
                    requestResponseLatency = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requestResponseLatency",
                        "requestResponseLatency",
                        reader,
                    )
                }

                7 -> {
                    deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceTimeInfo",
                        "deviceTimeInfo",
                        reader,
                    )
                }

                8 -> {
                    waterfallId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "waterfallId",
                        "waterfallId",
                        reader,
                    )
                }

                9 -> {
                    revenue = adRevenueAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "revenue",
                        "revenue",
                        reader,
                    )
                }

                10 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("privacySettings", "privacySettings", reader)
                    // `privacySettings` was never nullable, so remove the mask for being missing.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "time",
                        "time",
                        reader,
                    )
                    // `time` was never nullable, so remove the mask for being missing.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                    // `id` was never nullable, so remove the mask for being missing.
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                else -> {}
            }
        }
        reader.endObject()
        // If all three defaulted fields were read, bits 10 to 12 are clear and mask0 equals
        // 0xffffe3ff, so the direct path runs. If only time is missing, bit 11 stays set, mask0 is
        // 0xffffebff, and the reflective path runs. The casts of the three defaulted values below
        // cannot fail, because the mask proves each one was read. Required fields are checked in
        // argument order, so the first missing one is the one reported.
        if (mask0 == 0xffffe3ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Report.Revenue(
                requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                configId ?: throw Util.missingProperty("configId", "configId", reader),
                connectionType ?: throw Util.missingProperty(
                    "connectionType",
                    "connection",
                    reader,
                ),
                adNetworkName,
                subNetworkName,
                requestResponseLatency
                    ?: throw Util.missingProperty(
                        "requestResponseLatency",
                        "requestResponseLatency",
                        reader,
                    ),
                deviceTimeInfo
                    ?: throw Util.missingProperty(
                        "deviceTimeInfo",
                        "deviceTimeInfo",
                        reader,
                    ),
                waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
                revenue ?: throw Util.missingProperty("revenue", "revenue", reader),
                privacySettings as PrivacySettings,
                time as Time,
                id as String,
            )
        } else {
            // The parameter types must match the defaults constructor exactly: the thirteen field
            // types, then the int mask, then the marker type. Any change to Report.Revenue's
            // constructor must be mirrored here. The lookup runs only while the cache is empty,
            // and also stores its result.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Report.Revenue> = this.cachedConstructor ?: Report.Revenue::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                NetworkType::class.java,
                AdNetwork.Name::class.java,
                String::class.java,
                Time::class.java,
                DeviceTimeInfo::class.java,
                String::class.java,
                AdRevenue::class.java,
                PrivacySettings::class.java,
                Time::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.cachedConstructor = it }
            // Passes the defaulted values, possibly null, together with mask0. The constructor
            // replaces each value whose bit is still set with its default, and the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                configId ?: throw Util.missingProperty("configId", "configId", reader),
                connectionType ?: throw Util.missingProperty(
                    "connectionType",
                    "connection",
                    reader,
                ),
                adNetworkName,
                subNetworkName,
                requestResponseLatency
                    ?: throw Util.missingProperty(
                        "requestResponseLatency",
                        "requestResponseLatency",
                        reader,
                    ),
                deviceTimeInfo
                    ?: throw Util.missingProperty(
                        "deviceTimeInfo",
                        "deviceTimeInfo",
                        reader,
                    ),
                waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
                revenue ?: throw Util.missingProperty("revenue", "revenue", reader),
                privacySettings,
                time,
                id,
                mask0,
                null,
            )
        }
    }

    /**
     * Always writes all thirteen keys, in the same order as options, using "connection" for
     * connectionType. A null Report.Revenue is rejected because this adapter is not null-safe.
     */
    override fun toJson(writer: JsonWriter, value_: Report.Revenue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.zoneId)
        writer.name("configId")
        stringAdapter.toJson(writer, value_.configId)
        writer.name("connection")
        networkTypeAdapter.toJson(writer, value_.connectionType)
        writer.name("adNetwork")
        // adNetwork and subNetwork are nullable and are handed to their adapters as they are, even
        // when null.
        adNetworkNameAdapter.toJson(writer, value_.adNetwork)
        writer.name("subNetwork")
        subNetworkAdapter.toJson(writer, value_.subNetwork)
        writer.name("requestResponseLatency")
        timeAdapter.toJson(writer, value_.requestResponseLatency)
        writer.name("deviceTimeInfo")
        deviceTimeInfoAdapter.toJson(writer, value_.deviceTimeInfo)
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value_.waterfallId)
        writer.name("revenue")
        adRevenueAdapter.toJson(writer, value_.revenue)
        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value_.privacySettings)
        writer.name("time")
        timeAdapter.toJson(writer, value_.time)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String =
        AdStrings.build(36, "GeneratedJsonAdapter(Report.Revenue)", "StringBuilder(capacity).…builderAction).toString()")
}
