/*
 * Converts Report.Impression.Verified to and from a JSON object with Moshi, using child adapters
 * that are fetched once when this adapter is built. fromJson walks the object's keys and matches
 * each against a fixed option list. It reads each value through the matching child adapter and
 * rejects JSON nulls for non-nullable fields. A bit mask records which of the three defaulted
 * fields (privacySettings, time, id) appeared: if all three did, the primary constructor is called
 * directly; otherwise a synthetic constructor, found by reflection and cached, applies the Kotlin
 * defaults. toJson writes all twelve fields in a fixed order under their JSON keys.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import ir.tapsell.mediation.utils.NetworkType
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class Report_Impression_VerifiedJsonAdapter(moshi: Moshi) :
    JsonAdapter<Report.Impression.Verified>() {
    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson switch on, so reordering or inserting a name shifts every later branch. The key
     * "connection" feeds the property connectionType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "requestId",
        "waterfallId",
        "zoneId",
        "configId",
        "connection",
        "adNetwork",
        "subNetwork",
        "requestResponseLatency",
        "deviceTimeInfo",
        "privacySettings",
        "time",
        "id"
    )

    /**
     * One String adapter serves requestId, waterfallId, zoneId, configId and id, and each read
     * null-checks the result itself, so a JSON null for any of them throws unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "requestId")
    private val connectionTypeAdapter: JsonAdapter<NetworkType> =
        moshi.adapter(NetworkType::class.java, emptySet(), "connectionType")
    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> =
        moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")
    /**
     * Same String type as stringAdapter, but typed nullable, so a JSON null for subNetwork is kept
     * as null instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subNetwork")
    /**
     * Shared by requestResponseLatency and time, since both are of type Time.
     */
    private val timeAdapter: JsonAdapter<Time> =
        moshi.adapter(Time::class.java, emptySet(), "requestResponseLatency")

    private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
        moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")
    private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
        moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

    // Cached synthetic constructor that fills in defaulted parameters
    @Volatile
    private var constructorRef: Constructor<Report.Impression.Verified>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Report.Impression.Verified)"

    /**
     * Each local starts as null and is filled only when its key appears; a repeated key overwrites
     * the earlier value. Required fields are checked only after the whole object is read. A
     * missing key therefore throws missingProperty naming both the property and the JSON key,
     * while an explicit JSON null throws unexpectedNull as soon as it is read.
     */
    override fun fromJson(reader: JsonReader): Report.Impression.Verified {
        reader.beginObject()
        var requestId: String? = null
        var waterfallId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connection: NetworkType? = null
        var adNetwork: AdNetwork.Name? = null
        var subNetwork: String? = null
        var requestResponseLatency: Time? = null
        var deviceTimeInfo: DeviceTimeInfo? = null
        var privacySettings: PrivacySettings? = null
        var time: Time? = null
        var id: String? = null
        // mask0 starts with every bit set, and bit n stands for constructor parameter n. Clearing
        // bits 9, 10 and 11 (0x200, 0x400, 0x800) marks privacySettings, time and id as supplied,
        // so their defaults are not applied.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value together, so the reader stays
                    // positioned on the next key and extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> requestId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "requestId",
                        "requestId",
                        reader
                    )
                1 -> waterfallId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "waterfallId",
                        "waterfallId",
                        reader
                    )
                2 -> zoneId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "zoneId",
                        "zoneId",
                        reader
                    )
                3 -> configId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "configId",
                        "configId",
                        reader
                    )
                4 -> connection = connectionTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "connectionType",
                        "connection",
                        reader
                    )
                // adNetwork and subNetwork get neither a null check nor a mask bit, so a missing
                // key or a JSON null leaves them null, and null is passed straight to the
                // constructor.
                5 -> adNetwork = adNetworkAdapter.fromJson(reader)
                6 -> subNetwork = nullableStringAdapter.fromJson(reader)
                7 -> requestResponseLatency = timeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "requestResponseLatency",
                        "requestResponseLatency",
                        reader
                    )
                8 -> deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "deviceTimeInfo",
                        "deviceTimeInfo",
                        reader
                    )
                9 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "privacySettings",
                            "privacySettings",
                            reader
                        )
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "time", "time",
                        reader
                    )
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // Example: with all three defaulted keys present, mask0 = -1 with 0xE00 cleared =
        // 0xFFFFF1FF, and the primary constructor runs. If only time is missing, bit 0x400 stays
        // set, so mask0 = 0xFFFFF5FF and the synthetic path supplies the default time.
        if (mask0 == 0xfffff1ff.toInt()) {
            // Every defaulted parameter was read, so the primary constructor is used
            return Report.Impression.Verified(
                requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                waterfallId
                    ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                configId ?: throw Util.missingProperty("configId", "configId", reader),
                connection ?: throw Util.missingProperty("connectionType", "connection", reader),
                adNetwork,
                subNetwork,
                requestResponseLatency
                    ?: throw Util.missingProperty(
                        "requestResponseLatency",
                        "requestResponseLatency",
                        reader
                    ),
                deviceTimeInfo
                    ?: throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
                privacySettings as PrivacySettings,
                time as Time,
                id as String
            )
        } else {
            // Some defaults are missing: the synthetic constructor applies them from the mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Report.Impression.Verified> = this.constructorRef
                ?: Report.Impression.Verified::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    NetworkType::class.java,
                    AdNetwork.Name::class.java,
                    String::class.java,
                    Time::class.java,
                    DeviceTimeInfo::class.java,
                    PrivacySettings::class.java,
                    Time::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments mirror the parameter types used in the lookup: the twelve fields, then
            // mask0 as the int bitmask, then a null marker. Required fields still throw
            // missingProperty before the call. Defaulted fields may be passed as null here,
            // because their set mask bits make the constructor use the default value instead.
            return localConstructor.newInstance(
                requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                configId ?: throw Util.missingProperty("configId", "configId", reader),
                connection ?: throw Util.missingProperty("connectionType", "connection", reader),
                adNetwork,
                subNetwork,
                requestResponseLatency
                    ?: throw Util.missingProperty(
                        "requestResponseLatency", "requestResponseLatency",
                        reader
                    ),
                deviceTimeInfo ?: throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo",
                    reader),
                privacySettings,
                time,
                id,
                mask0,
                /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * A null value throws, so callers that need to write nullable values wrap this adapter with
     * nullSafe(). Fields are written in declaration order, with connectionType written under the
     * key "connection" so that fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, value: Report.Impression.Verified?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value.waterfallId)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value.zoneId)
        writer.name("configId")
        stringAdapter.toJson(writer, value.configId)
        writer.name("connection")
        connectionTypeAdapter.toJson(writer, value.connectionType)
        writer.name("adNetwork")
        adNetworkAdapter.toJson(writer, value.adNetwork)
        writer.name("subNetwork")
        nullableStringAdapter.toJson(writer, value.subNetwork)
        writer.name("requestResponseLatency")
        timeAdapter.toJson(writer, value.requestResponseLatency)
        writer.name("deviceTimeInfo")
        deviceTimeInfoAdapter.toJson(writer, value.deviceTimeInfo)
        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value.privacySettings)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
