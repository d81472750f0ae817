/*
 * Converts AdRequestModel to and from a JSON object with the keys request, appId and deviceInfo.
 * Each value goes to a delegate adapter taken from the Moshi instance at construction. Reading
 * collects fields into locals and skips unknown keys. It builds the model only after the object
 * closes, so keys may arrive in any order. A null value or a missing key throws, because all three
 * properties are non-null, and writing emits the keys in a fixed order.
 */
package ir.tapsell.mediation.billboard.network.model

import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.network.model.DeviceInfoModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.`internal`.Util

class AdRequestModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdRequestModel>() {
  /**
   * The position of each name is the branch number selectName returns in fromJson, so reordering
   * names without reordering branches would swap fields.
   */
  private val options: Options = Options.of("request", "appId", "deviceInfo")

  private val adRequestAdapter: JsonAdapter<AdRequest> = moshi.adapter(AdRequest::class.java, emptySet(),
      "request")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appId")

  private val deviceInfoModelAdapter: JsonAdapter<DeviceInfoModel> =
      moshi.adapter(DeviceInfoModel::class.java, emptySet(), "deviceInfo")

  override fun fromJson(reader: JsonReader): AdRequestModel {
    var request: AdRequest? = null
    var appId: String? = null
    var deviceInfo: DeviceInfoModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key simply overwrites the earlier value, since each branch only reassigns its
        // local.
        0 -> request = adRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request", "request",
            reader)
        1 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId", reader)
        2 -> deviceInfo = deviceInfoModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceInfo",
            "deviceInfo", reader)
      }
    }
    reader.endObject()
    // Missing keys are checked in constructor order, so with both request and appId absent the
    // error names request.
    return AdRequestModel(
        request = request ?: throw Util.missingProperty("request", "request", reader),
        appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
        deviceInfo = deviceInfo ?: throw Util.missingProperty("deviceInfo", "deviceInfo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AdRequestModel?) {
    // A null model fails at once; callers needing null output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("request")
    adRequestAdapter.toJson(writer, value.request)
    writer.name("appId")
    stringAdapter.toJson(writer, value.appId)
    writer.name("deviceInfo")
    deviceInfoModelAdapter.toJson(writer, value.deviceInfo)
    writer.endObject()
  }

  /**
   * Capacity 36 is exactly 20 + 1 + 14 + 1 characters of the resulting text.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter").append('(').append("AdRequestModel").append(')')
  }
}
