/*
 * Reads and writes UserIdRequest as a JSON object with one required member, deviceInfo. The nested
 * object is passed to a DeviceInfoModel adapter obtained from Moshi, and other keys are skipped
 * when reading.
 */
package ir.tapsell.mediation.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserIdRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserIdRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceInfo")

    /**
     * Looked up from the Moshi instance rather than constructed here, so whichever adapter Moshi
     * resolves for DeviceInfoModel handles the nested object.
     */
    private val deviceInfoAdapter: JsonAdapter<DeviceInfoModel> =
        moshi.adapter(
            DeviceInfoModel::class.java,
            emptySet(),
            "deviceInfo",
        )

    override fun fromJson(reader: JsonReader): UserIdRequest {
        var deviceInfo: DeviceInfoModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null fails here. An absent key fails only after endObject,
                    // through missingProperty.
                    deviceInfo = deviceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceInfo", "deviceInfo", reader)
                }
            }
        }
        reader.endObject()
        return UserIdRequest(
            deviceInfo = deviceInfo ?: throw Util.missingProperty("deviceInfo", "deviceInfo", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: UserIdRequest?) {
        // Null requests are rejected; wrap the adapter with nullSafe() to accept them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceInfo")
        deviceInfoAdapter.toJson(writer, value.deviceInfo)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(")
            append("UserIdRequest")
            append(')')
        }
}
