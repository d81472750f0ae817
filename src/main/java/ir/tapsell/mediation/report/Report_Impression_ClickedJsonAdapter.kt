/*
 * Converts a Report.Impression.Clicked to and from a JSON object. It uses the same scheme as the
 * Fill adapter but with no fill response or result, and with waterfallId read second. fromJson
 * collects keys in any order into locals, skips unknown ones and rejects null or absent required
 * values. A bit mask records which of privacySettings, time and id arrived, and chooses between
 * the direct constructor and a cached reflective defaults constructor. toJson emits every property
 * under the JSON names fromJson accepts.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import ir.tapsell.mediation.ad.AdJsonAdapters
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import ir.tapsell.mediation.utils.NetworkType

import java.lang.reflect.Constructor

internal class Report_Impression_ClickedJsonAdapter(moshi: Moshi) :
    JsonAdapter<Report.Impression.Clicked>() {
    /**
     * Each name's index here is the value selectName returns and the branch number in fromJson, so
     * this list and the when branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "requestId", "waterfallId", "zoneId", "configId",
        "connection", "adNetwork", "subNetwork", "requestResponseLatency", "deviceTimeInfo", "privacySettings",
        "time", "id"
    )

    /**
     * Shared by requestId, waterfallId, zoneId, configId and id; the "requestId" label does not
     * limit it to that key.
     */
    private val stringAdapter: JsonAdapter<String> = AdJsonAdapters.adapter(moshi, String::class.java, "requestId", "moshi.adapter(String::cl…Set(),\n      \"requestId\")")

    private val connectionTypeAdapter: JsonAdapter<NetworkType> =
        AdJsonAdapters.adapter(
            moshi, NetworkType::class.java, "connectionType",
            "moshi.adapter(NetworkTyp…ySet(), \"connectionType\")"
        )

    private val adNetworkNameAdapter: JsonAdapter<AdNetwork.Name> =
        AdJsonAdapters.adapter(
            moshi, AdNetwork.Name::class.java, "adNetwork",
            "moshi.adapter(AdNetwork.… emptySet(), \"adNetwork\")"
        )

    /**
     * Typed String? so a missing or null subNetwork passes through without the null check applied
     * to the other strings.
     */
    private val subNetworkAdapter: JsonAdapter<String?> =
        AdJsonAdapters.adapter(
            moshi, String::class.java, "subNetwork",
            "moshi.adapter(String::cl…emptySet(), \"subNetwork\")"
        )

    /**
     * Used for both requestResponseLatency and time.
     */
    private val timeAdapter: JsonAdapter<Time> =
        AdJsonAdapters.adapter(
            moshi, Time::class.java, "requestResponseLatency",
            "moshi.adapter(Time::clas…\"requestResponseLatency\")"
        )

    private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
        AdJsonAdapters.adapter(
            moshi, DeviceTimeInfo::class.java, "deviceTimeInfo",
            "moshi.adapter(DeviceTime…ySet(), \"deviceTimeInfo\")"
        )

    private val privacySettingsAdapter: JsonAdapter<PrivacySettings?> =
        AdJsonAdapters.adapter(
            moshi, PrivacySettings::class.java, "privacySettings",
            "moshi.adapter(PrivacySet…Set(), \"privacySettings\")"
        )

    /**
     * Caches the defaults constructor found by reflection. Volatile publication lets later calls
     * on any thread reuse it; concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<Report.Impression.Clicked>? = null

    /**
     * Later duplicates of a key replace earlier values, because each branch only reassigns its
     * local.
     */
    override fun fromJson(reader: JsonReader): Report.Impression.Clicked {
        reader.beginObject()
        var requestId: String? = null
        var waterfallId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connectionType: NetworkType? = null
        var adNetwork: AdNetwork.Name? = null
        var subNetwork: String? = null
        var requestResponseLatency: Time? = null
        var deviceTimeInfo: DeviceTimeInfo? = null
        var privacySettings: PrivacySettings? = null
        var time: Time? = null
        var id: String? = null
        // All bits start set; reading privacySettings, time or id clears bit 0x200, 0x400 or 0x800
        // respectively, matching their parameter positions 9, 10 and 11.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra fields in
                    // the payload do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required strings reject an explicit null immediately; an absent key is detected
                // later with missingProperty.
                0 -> {
                    val _requestId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("requestId", "requestId", reader)
                    requestId = _requestId
                }
                1 -> {
                    val _waterfallId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("waterfallId", "waterfallId", reader)
                    waterfallId = _waterfallId
                }
                2 -> {
                    val _zoneId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("zoneId", "zoneId", reader)
                    zoneId = _zoneId
                }
                3 -> {
                    configId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "configId", "configId", reader
                        )
                }
                // Read from the JSON key "connection" into connectionType.
                4 -> {
                    val _connectionType = connectionTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "connectionType", "connection", reader
                        )
                    connectionType = _connectionType
                }
                // No null check: adNetwork and subNetwork may be null in the JSON or missing
                // entirely and are passed through as null.
                5 -> adNetwork = adNetworkNameAdapter.fromJson(reader)
                6 -> subNetwork = subNetworkAdapter.fromJson(reader)
                7 -> {
                    requestResponseLatency = timeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "requestResponseLatency",
                            "requestResponseLatency", reader
                        )
                }
                8 -> {
                    deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
                }
                9 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "privacySettings", "privacySettings", reader
                        )
                    // Marks privacySettings as supplied so the constructor will not replace it
                    // with its default.
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    time = timeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("time", "time", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x800.inv()
                }
            }
        }
        // Missing required properties are reported after the object ends, checked in constructor
        // order.
        reader.endObject()
        // -3585 is -1 with 0x200, 0x400 and 0x800 cleared (-1 - 512 - 1024 - 2048), so all three
        // defaulted keys were read and the non-null casts below cannot fail.
        if (mask == -3585) {
            return Report.Impression.Clicked(
                requestId = requestId ?: throw Util.missingProperty(
                    "requestId",
                    "requestId", reader
                ),
                waterfallId = waterfallId ?: throw Util.missingProperty(
                    "waterfallId",
                    "waterfallId", reader
                ),
                zoneId = zoneId ?: throw Util.missingProperty(
                    "zoneId",
                    "zoneId", reader
                ),
                configId = configId ?: throw Util.missingProperty(
                    "configId",
                    "configId", reader
                ),
                connectionType = connectionType ?: throw Util.missingProperty(
                    "connectionType", "connection", reader
                ),
                adNetwork = adNetwork,
                subNetwork = subNetwork,
                requestResponseLatency = requestResponseLatency
                    ?: throw Util.missingProperty(
                        "requestResponseLatency",
                        "requestResponseLatency", reader
                    ),
                deviceTimeInfo = deviceTimeInfo ?: throw Util.missingProperty(
                    "deviceTimeInfo",
                    "deviceTimeInfo", reader
                ),
                privacySettings = privacySettings as PrivacySettings,
                time = time as Time,
                id = id as String
            )
        } else {
            // Taken when any defaulted key was absent. For example, if only id is missing the mask
            // is -1 - 512 - 1024 = -1537, and its 0x800 bit selects id's default.
            val localConstructor = cachedConstructor
            // The listed types must match Report.Impression.Clicked's constructor parameters in
            // order, followed by the int mask and the marker class; any change to that constructor
            // has to be mirrored here and in newInstance.
            val constructor = localConstructor
                ?: Report.Impression.Clicked::class.java.getDeclaredConstructor(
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
                ).also { this.cachedConstructor = it }
            // Absent defaulted values go in as null and are replaced by defaults according to the
            // mask bits; the final null occupies the marker slot.
            return constructor.newInstance(
                requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                configId ?: throw Util.missingProperty("configId", "configId", reader),
                connectionType ?: throw Util.missingProperty("connectionType", "connection", reader),
                adNetwork,
                subNetwork,
                requestResponseLatency
                    ?: throw Util.missingProperty(
                        "requestResponseLatency", "requestResponseLatency", reader
                    ),
                deviceTimeInfo ?: throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
                privacySettings,
                time,
                id,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers wanting null output must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Report.Impression.Clicked?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value_.waterfallId)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.zoneId)
        writer.name("configId")
        stringAdapter.toJson(writer, value_.configId)
        writer.name("connection")
        connectionTypeAdapter.toJson(writer, value_.connectionType)
        writer.name("adNetwork")
        adNetworkNameAdapter.toJson(writer, value_.adNetwork)
        writer.name("subNetwork")
        subNetworkAdapter.toJson(writer, value_.subNetwork)
        writer.name("requestResponseLatency")
        timeAdapter.toJson(writer, value_.requestResponseLatency)
        writer.name("deviceTimeInfo")
        deviceTimeInfoAdapter.toJson(writer, value_.deviceTimeInfo)
        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value_.privacySettings)
        writer.name("time")
        timeAdapter.toJson(writer, value_.time)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * 47 matches the character count of the label text passed with it.
     */
    override fun toString(): String = ir.tapsell.mediation.ad.AdStrings.build(47, "GeneratedJsonAdapter(Report.Impression.Clicked)", "StringBuilder(capacity).…builderAction).toString()")
}
