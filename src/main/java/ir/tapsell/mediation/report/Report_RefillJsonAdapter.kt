/*
 * Converts Report.Refill to and from a JSON object with Moshi; each field type has a child
 * adapter, fetched once when this adapter is built. fromJson matches each key against a fixed
 * option list and reads the value through the matching adapter, including a list adapter for the
 * fill responses. It rejects JSON nulls for non-nullable fields and clears a mask bit whenever one
 * of the three defaulted fields (privacySettings, time, id) appears. If all three appear, the
 * primary constructor is called; otherwise a reflectively found synthetic constructor, cached in a
 * volatile field, fills in the defaults. toJson writes all thirteen fields under their JSON keys
 * in a fixed order.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import ir.tapsell.mediation.utils.NetworkType
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class Report_RefillJsonAdapter(moshi: Moshi) :
    JsonAdapter<Report.Refill>() {
    /**
     * Each name's position is the index selectName returns and the when branches in fromJson
     * switch on, so the list and the branches must change together. The key "connection" feeds
     * connectionType, and "response" feeds fillResponse.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "requestId",
        "zoneId",
        "configId",
        "connection",
        "adNetwork",
        "subNetwork",
        "requestResponseLatency",
        "response",
        "result",
        "deviceTimeInfo",
        "privacySettings",
        "time",
        "id"
    )

    /**
     * Shared by requestId, zoneId, configId and id; every read checks the result for null itself.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "requestId")
    private val connectionTypeAdapter: JsonAdapter<NetworkType> =
        moshi.adapter(NetworkType::class.java, emptySet(), "connectionType")
    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> =
        moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subNetwork")
    /**
     * One Time adapter serves both requestResponseLatency and time.
     */
    private val timeAdapter: JsonAdapter<Time> =
        moshi.adapter(Time::class.java, emptySet(), "requestResponseLatency")
    /**
     * Built from the parameterized type List<AdNetworkFillResponse>, so Moshi returns a list
     * adapter that reads each array element with the AdNetworkFillResponse adapter.
     */
    private val fillResponseAdapter: JsonAdapter<List<AdNetworkFillResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AdNetworkFillResponse::class.java
            ),
            emptySet(),
            "fillResponse"
        )
    /**
     * result is required, so a JSON null reaching this adapter is turned into unexpectedNull by
     * the caller.
     */
    private val resultAdapter: JsonAdapter<FillStatus> =
        moshi.adapter(FillStatus::class.java, emptySet(), "result")
    private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
        moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")
    private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
        moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

    // Cached synthetic constructor that fills in defaulted parameters
    @Volatile
    private var constructorRef: Constructor<Report.Refill>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Report.Refill)"

    /**
     * Locals start as null and are set only when their keys appear; a repeated key replaces the
     * earlier value. Checks for required keys wait until endObject, so a missing key throws
     * missingProperty, while a JSON null throws unexpectedNull at the point where it is read.
     */
    override fun fromJson(reader: JsonReader): Report.Refill {
        reader.beginObject()
        var requestId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connection: NetworkType? = null
        var adNetwork: AdNetwork.Name? = null
        var subNetwork: String? = null
        var requestResponseLatency: Time? = null
        var fillResponse: List<AdNetworkFillResponse>? = null
        var result: FillStatus? = null
        var deviceTimeInfo: DeviceTimeInfo? = null
        var privacySettings: PrivacySettings? = null
        var time: Time? = null
        var id: String? = null
        // Every bit starts set; bits 10, 11 and 12 (0x400, 0x800, 0x1000) are cleared when
        // privacySettings, time and id are read, which tells the constructor not to use their
        // defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned, so unknown
                    // keys are silently dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> requestId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "requestId", "requestId",
                        reader
                    )
                1 -> zoneId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "zoneId", "zoneId",
                        reader
                    )
                2 -> configId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "configId", "configId",
                        reader
                    )
                3 -> connection = connectionTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "connectionType",
                        "connection", reader
                    )
                // Neither adNetwork nor subNetwork is null-checked or masked, so an absent key or
                // a JSON null reaches the constructor as null.
                4 -> adNetwork = adNetworkAdapter.fromJson(reader)
                5 -> subNetwork = nullableStringAdapter.fromJson(reader)
                6 -> requestResponseLatency = timeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "requestResponseLatency",
                        "requestResponseLatency", reader
                    )
                // An empty JSON array is accepted and yields an empty list; only a JSON null or a
                // missing key is rejected.
                7 -> fillResponse = fillResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "fillResponse", "response",
                        reader
                    )
                8 -> result = resultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "result", "result",
                        reader
                    )
                9 -> deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "deviceTimeInfo",
                        "deviceTimeInfo", reader
                    )
                10 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "privacySettings",
                            "privacySettings", reader
                        )
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "time", "time",
                        reader
                    )
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask0 = mask0 and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // Example: with all three defaulted keys present, mask0 = -1 with 0x1C00 cleared =
        // 0xFFFFE3FF, and the primary constructor runs. If id is missing, bit 0x1000 stays set, so
        // mask0 = 0xFFFFF3FF, the comparison fails, and the synthetic constructor supplies the
        // default id.
        if (mask0 == 0xffffe3ff.toInt()) {
            // Every defaulted parameter was read, so the primary constructor is used
            return Report.Refill(
                requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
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
                fillResponse
                    ?: throw Util.missingProperty("fillResponse", "response", reader),
                result ?: throw Util.missingProperty("result", "result", reader),
                deviceTimeInfo
                    ?: throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
                privacySettings as PrivacySettings,
                time as Time,
                id as String
            )
        } else {
            // Some defaults are missing: the synthetic constructor applies them from the mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Report.Refill> = this.constructorRef
                ?: Report.Refill::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    NetworkType::class.java,
                    AdNetwork.Name::class.java,
                    String::class.java,
                    Time::class.java,
                    List::class.java,
                    FillStatus::class.java,
                    DeviceTimeInfo::class.java,
                    PrivacySettings::class.java,
                    Time::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The cached constructor was looked up by its exact parameter types: the thirteen
            // field types (with the list erased to List), then the int mask and the marker type.
            // Concurrent first calls may each perform the lookup, which only repeats the same
            // reflection. Arguments follow that order, with mask0 and a null marker last. Null
            // defaulted fields are replaced by defaults wherever their mask bit is still set.
            return localConstructor.newInstance(
                requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                configId ?: throw Util.missingProperty("configId", "configId", reader),
                connection ?: throw Util.missingProperty("connectionType", "connection", reader),
                adNetwork,
                subNetwork,
                requestResponseLatency
                    ?: throw Util.missingProperty("requestResponseLatency",
                        "requestResponseLatency", reader),
                fillResponse ?: throw Util.missingProperty("fillResponse", "response", reader),
                result ?: throw Util.missingProperty("result", "result", reader),
                deviceTimeInfo ?: throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo",
                    reader),
                privacySettings,
                time,
                id,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value throws; nullable writes need the nullSafe() wrapper named in the message. Keys
     * match the options list, so connectionType goes out as "connection" and fillResponse as
     * "response", and fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, value: Report.Refill?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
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
        writer.name("response")
        fillResponseAdapter.toJson(writer, value.fillResponse)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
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
