/*
 * Converts a Report.Fill to and from a JSON object, mapping each JSON key to a constructor
 * argument through the per-type child adapters held in the fields. fromJson reads keys in any
 * order into local variables and skips unknown keys. It throws when a required key is absent or
 * holds null. It tracks in a bit mask which of privacySettings, time and id were seen, then either
 * calls the constructor directly when all three are present, or calls the defaults constructor,
 * found once by reflection and cached, so the missing ones take their declared defaults. toJson
 * writes every property back under the same JSON names.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import ir.tapsell.mediation.ad.AdJsonAdapters
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import ir.tapsell.mediation.utils.NetworkType

import java.lang.reflect.Constructor

internal class Report_FillJsonAdapter(moshi: Moshi) : JsonAdapter<Report.Fill>() {
    /**
     * Order matters: selectName returns the index of the matched key in this list, and the when
     * branches in fromJson are keyed by those indices, so inserting or reordering a name shifts
     * every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "requestId", "zoneId", "configId", "connection", "adNetwork", "subNetwork",
        "requestResponseLatency", "waterfallId", "response", "result", "deviceTimeInfo", "privacySettings", "time",
        "id"
    )

    /**
     * One adapter is shared by every String property (requestId, zoneId, configId, waterfallId and
     * id), so nothing here is specific to requestId despite the label passed in.
     */
    private val stringAdapter: JsonAdapter<String> =
        AdJsonAdapters.adapter(
            moshi, String::class.java, "requestId",
            "moshi.adapter(String::cl\u2026Set(),\n      \"requestId\")"
        )

    private val connectionTypeAdapter: JsonAdapter<NetworkType> =
        AdJsonAdapters.adapter(
            moshi, NetworkType::class.java, "connectionType",
            "moshi.adapter(NetworkTyp\u2026ySet(), \"connectionType\")"
        )

    private val adNetworkNameAdapter: JsonAdapter<AdNetwork.Name> =
        AdJsonAdapters.adapter(
            moshi, AdNetwork.Name::class.java, "adNetwork",
            "moshi.adapter(AdNetwork.\u2026 emptySet(), \"adNetwork\")"
        )

    /**
     * Kept separate from stringAdapter because it is typed String?, matching the nullable
     * subNetwork property, which is read and written without a null check.
     */
    private val subNetworkAdapter: JsonAdapter<String?> =
        AdJsonAdapters.adapter(
            moshi, String::class.java, "subNetwork",
            "moshi.adapter(String::cl\u2026emptySet(), \"subNetwork\")"
        )

    /**
     * Serves both requestResponseLatency and time, so a change to how Time is encoded affects both
     * keys.
     */
    private val timeAdapter: JsonAdapter<Time> =
        AdJsonAdapters.adapter(
            moshi, Time::class.java, "requestResponseLatency",
            "moshi.adapter(Time::clas\u2026\"requestResponseLatency\")"
        )

    /**
     * Built directly from Moshi with a parameterized List<AdNetworkFillResponse> type, since a raw
     * List class would lose the element type needed to decode each item.
     */
    private val fillResponseAdapter: JsonAdapter<List<AdNetworkFillResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AdNetworkFillResponse::class.java),
            emptySet(), "fillResponse"
        )

    private val resultAdapter: JsonAdapter<FillStatus?> =
        AdJsonAdapters.adapter(
            moshi, FillStatus::class.java, "result",
            "moshi.adapter(AdFillStat\u2026va, emptySet(), \"result\")"
        )

    private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
        AdJsonAdapters.adapter(
            moshi, DeviceTimeInfo::class.java, "deviceTimeInfo",
            "moshi.adapter(DeviceTime\u2026ySet(), \"deviceTimeInfo\")"
        )

    private val privacySettingsAdapter: JsonAdapter<PrivacySettings?> =
        AdJsonAdapters.adapter(
            moshi, PrivacySettings::class.java, "privacySettings",
            "moshi.adapter(PrivacySet\u2026Set(), \"privacySettings\")"
        )

    /**
     * Holds the reflective defaults constructor after the first lookup. It is volatile so other
     * threads see it once stored; if two threads miss at once, each looks it up and the last one
     * stored is kept.
     */
    @Volatile
    private var cachedConstructor: Constructor<Report.Fill>? = null

    /**
     * Reads one JSON object; if a key repeats, the later value overwrites the earlier one, since
     * each branch just reassigns its local.
     */
    override fun fromJson(reader: JsonReader): Report.Fill {
        reader.beginObject()
        var requestId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connectionType: NetworkType? = null
        var adNetwork: AdNetwork.Name? = null
        var subNetwork: String? = null
        var requestResponseLatency: Time? = null
        var waterfallId: String? = null
        var fillResponse: List<AdNetworkFillResponse>? = null
        var result: FillStatus? = null
        var deviceTimeInfo: DeviceTimeInfo? = null
        var privacySettings: PrivacySettings? = null
        var time: Time? = null
        var id: String? = null
        // Starts with all bits set; a bit is cleared when the matching defaulted property is read:
        // 0x800 for privacySettings, 0x1000 for time and 0x2000 for id, which are its parameter
        // positions 11, 12 and 13 in the constructor.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is consumed with its whole value, including nested
                    // objects or arrays, so unknown fields are ignored rather than failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null on a required key fails here with unexpectedNull; an
                // absent key is caught only after the loop, with missingProperty.
                0 -> {
                    val _requestId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "requestId", "requestId", reader
                        )
                    requestId = _requestId
                }
                1 -> {
                    val _zoneId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "zoneId", "zoneId", reader
                        )
                    zoneId = _zoneId
                }
                2 -> {
                    configId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "configId", "configId", reader
                        )
                }
                // The JSON key is "connection" but the property is connectionType, so error
                // messages name both.
                3 -> {
                    val _connectionType1 = connectionTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "connectionType", "connection", reader
                        )
                    connectionType = _connectionType1
                }
                // adNetwork and subNetwork accept whatever their adapters return, including null,
                // and stay null if the key is absent, so they are the only optional fields without
                // defaults.
                4 -> adNetwork = adNetworkNameAdapter.fromJson(reader)
                5 -> subNetwork = subNetworkAdapter.fromJson(reader)
                6 -> {
                    requestResponseLatency = timeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "requestResponseLatency",
                            "requestResponseLatency", reader
                        )
                }
                7 -> {
                    waterfallId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "waterfallId", "waterfallId", reader
                        )
                }
                // The JSON key "response" feeds the fillResponse property; a null list here is
                // rejected like any other required value.
                8 -> {
                    fillResponse = fillResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "fillResponse", "response", reader
                        )
                }
                9 -> {
                    val _result = resultAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                    result = _result
                }
                10 -> {
                    deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "deviceTimeInfo", "deviceTimeInfo", reader
                        )
                }
                11 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "privacySettings", "privacySettings", reader
                        )
                    // Clearing the bit records that privacySettings was supplied, so its default
                    // must not be applied.
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    time = timeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("time", "time", reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x2000.inv()
                }
            }
        }
        // Required fields are checked only after the whole object is read, so the error reports
        // the first missing one in constructor order, not in JSON order.
        reader.endObject()
        // -14337 is -1 with 0x800, 0x1000 and 0x2000 cleared (-1 - 2048 - 4096 - 8192), meaning
        // all three defaulted keys were present. Only then are the casts to non-null types valid
        // and the direct constructor usable.
        if (mask == -14337) {
            return Report.Fill(
                requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                configId = configId ?: throw Util.missingProperty("configId", "configId", reader),
                connectionType = connectionType ?: throw Util.missingProperty(
                    "connectionType", "connection", reader
                ),
                adNetwork = adNetwork,
                subNetwork = subNetwork,
                requestResponseLatency = requestResponseLatency ?: throw Util.missingProperty(
                    "requestResponseLatency", "requestResponseLatency", reader
                ),
                waterfallId = waterfallId ?: throw Util.missingProperty(
                    "waterfallId", "waterfallId", reader
                ),
                fillResponse = fillResponse ?: throw Util.missingProperty(
                    "fillResponse", "response", reader
                ),
                result = result ?: throw Util.missingProperty("result", "result", reader),
                deviceTimeInfo = deviceTimeInfo ?: throw Util.missingProperty(
                    "deviceTimeInfo", "deviceTimeInfo", reader
                ),
                privacySettings = privacySettings as PrivacySettings,
                time = time as Time,
                id = id as String
            )
        } else {
            // Reached when at least one of privacySettings, time or id was absent. For example,
            // with only time missing the mask is -1 - 2048 - 8192 = -10241, and its 0x1000 bit
            // tells the constructor to use time's default.
            val localConstructor = cachedConstructor
            // The parameter types must list Report.Fill's constructor parameters exactly in
            // declaration order, followed by the int mask and the marker class; adding, removing
            // or reordering a property there requires the same change here and in newInstance.
            val constructor = localConstructor
                ?: Report.Fill::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    NetworkType::class.java,
                    AdNetwork.Name::class.java,
                    String::class.java,
                    Time::class.java,
                    String::class.java,
                    List::class.java,
                    FillStatus::class.java,
                    DeviceTimeInfo::class.java,
                    PrivacySettings::class.java,
                    Time::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            // Absent defaulted properties are passed as null, and the constructor uses their
            // defaults because their mask bits are still set. The trailing null fills the marker
            // parameter.
            return constructor.newInstance(
                requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                configId ?: throw Util.missingProperty("configId", "configId", reader),
                connectionType ?: throw Util.missingProperty("connectionType", "connection", reader),
                adNetwork,
                subNetwork,
                requestResponseLatency ?: throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader),
                waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
                fillResponse ?: throw Util.missingProperty("fillResponse", "response", reader),
                result ?: throw Util.missingProperty("result", "result", reader),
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
     * A null Report.Fill is rejected outright; keys are written in the same order and under the
     * same names that fromJson accepts, including "connection" and "response".
     */
    override fun toJson(writer: JsonWriter, value_: Report.Fill?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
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
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value_.waterfallId)
        writer.name("response")
        fillResponseAdapter.toJson(writer, value_.fillResponse)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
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
     * The 33 passed in equals the character length of the label text that follows it.
     */
    override fun toString(): String = ir.tapsell.mediation.ad.AdStrings.build(33, "GeneratedJsonAdapter(Report.Fill)", "StringBuilder(capacity).\u2026builderAction).toString()")
}
