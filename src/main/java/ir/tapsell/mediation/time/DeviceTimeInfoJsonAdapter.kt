/*
 * Converts DeviceTimeInfo to and from JSON with Moshi, matching the five fields by name in any
 * order. The two time readings may be null or absent. Timezone, autoTime and autoTimezone must be
 * present and non-null, or reading throws. Writing emits the fields in a fixed order.
 */
package ir.tapsell.mediation.time

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeviceTimeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceTimeInfo>() {
  /**
   * Index order here must match the branches in fromJson: 0 is trustedTime through 4 for
   * autoTimezone, and selectName returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("trustedTime", "ntpTime",
      "timezone", "autoTime", "autoTimezone")

  /**
   * One nullable Long adapter serves both time fields, since both are Long?.
   */
  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "trustedTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "timezone")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "autoTime")

  override fun fromJson(reader: JsonReader): DeviceTimeInfo {
    var trustedTime: Long? = null
    var ntpTime: Long? = null
    var timezone: String? = null
    var autoTime: Boolean? = null
    var autoTimezone: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> trustedTime = longAdapter.fromJson(reader)
        1 -> ntpTime = longAdapter.fromJson(reader)
        // An explicit JSON null for a required field fails here, before the missing-property
        // checks at the end.
        2 -> timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
            "timezone", reader)
        3 -> autoTime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoTime",
            "autoTime", reader)
        4 -> autoTimezone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "autoTimezone", "autoTimezone", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields never seen in the object throw missingProperty here. For example,
    // {"timezone":"UTC","autoTime":true} fails on autoTimezone, while leaving out both times just
    // yields nulls.
    return DeviceTimeInfo(
        trustedTime = trustedTime,
        ntpTime = ntpTime,
        timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
        autoTime = autoTime ?: throw Util.missingProperty("autoTime", "autoTime", reader),
        autoTimezone = autoTimezone ?: throw Util.missingProperty("autoTimezone", "autoTimezone",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceTimeInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trustedTime")
    longAdapter.toJson(writer, value_.trustedTime)
    writer.name("ntpTime")
    longAdapter.toJson(writer, value_.ntpTime)
    writer.name("timezone")
    stringAdapter.toJson(writer, value_.timezone)
    writer.name("autoTime")
    booleanAdapter.toJson(writer, value_.autoTime)
    writer.name("autoTimezone")
    booleanAdapter.toJson(writer, value_.autoTimezone)
    writer.endObject()
  }

  override fun toString(): String = buildString (36) {
    append("GeneratedJsonAdapter(").append("DeviceTimeInfo").append(')')
  }
}
