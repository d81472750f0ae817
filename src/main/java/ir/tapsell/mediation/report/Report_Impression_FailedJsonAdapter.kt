/*
 * Converts Report.Impression.Failed objects to and from JSON objects with Moshi, with one adapter
 * per field type obtained from the given Moshi instance. Reading tracks in a bit mask whether
 * privacySettings, time and id appeared. It builds through the primary constructor when all three
 * did, or else through a cached, reflectively found constructor that receives the mask so the
 * missing ones use defaults. Writing emits every field in one fixed order. The layout matches the
 * Closed report adapter except that a required message string takes the place of completionState.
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

internal class Report_Impression_FailedJsonAdapter(moshi: Moshi) :
  JsonAdapter<Report.Impression.Failed>() {

  /**
   * The order of these names fixes the indices matched in fromJson; index 9 is "message", and
   * "connection" maps to the connectionType property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId",
      "waterfallId", "zoneId", "configId", "connection", "adNetwork", "subNetwork",
      "requestResponseLatency", "deviceTimeInfo", "message", "privacySettings", "time",
      "id")

  /**
   * This non-null String adapter is reused for requestId, waterfallId, zoneId, configId, message
   * and id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  private val connectionTypeAdapter: JsonAdapter<NetworkType> =
      moshi.adapter(NetworkType::class.java, emptySet(), "connectionType")

  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name?> =
      moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  /**
   * subNetwork uses its own nullable adapter, so a JSON null there is kept rather than rejected.
   */
  private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subNetwork")

  /**
   * Reused for both requestResponseLatency and time.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "requestResponseLatency")

  private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
      moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  /**
   * Looked up lazily on the first build that lacks a defaultable field, then reused; the volatile
   * write makes it visible across threads.
   */
  @Volatile
  private var cachedConstructor: Constructor<Report.Impression.Failed>? = null

  /**
   * A required field given as JSON null fails immediately with unexpectedNull, while one that is
   * simply missing fails with missingProperty after endObject; when a name repeats, the last value
   * wins.
   */
  override fun fromJson(reader: JsonReader): Report.Impression.Failed {
    reader.beginObject()

    // Each set bit means "not read yet"; only indices 10 to 12 ever clear a bit here.
    var mask = 0xffffffff.toInt()
    var requestId: String? = null
    var waterfallId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: NetworkType? = null
    var adNetwork: AdNetwork.Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Time? = null
    var deviceTimeInfo: DeviceTimeInfo? = null
    var message: String? = null
    var privacySettings: PrivacySettings? = null
    var time: Time? = null
    var id: String? = null
    while (reader.hasNext()) {
      // -1 marks a name outside options; skipping both name and value lets unknown keys pass
      // without error.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
              "requestId", reader)
        }
        1 -> {
          waterfallId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfallId",
              "waterfallId", reader)
        }
        2 -> {
          zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId",
              reader)
        }
        3 -> {
          configId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
              "configId", reader)
        }
        4 -> {
          connectionType = connectionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "connectionType", "connection", reader)
        }
        5 -> {
          // adNetwork is optional: a null or absent value leaves it null and the mask untouched.
          adNetwork = adNetworkAdapter.fromJson(reader)
        }
        6 -> {
          subNetwork = subNetworkAdapter.fromJson(reader)
        }
        7 -> {
          requestResponseLatency = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "requestResponseLatency", "requestResponseLatency", reader)
        }
        8 -> {
          deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "deviceTimeInfo", "deviceTimeInfo", reader)
        }
        9 -> {
          // message is required, so unlike adNetwork a null here is an error.
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
        }
        10 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacySettings",
              "privacySettings", reader)
          // Clears bit 10 (0x400), recording that privacySettings was read.
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
              "time", reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clears bit 12 (0x1000), recording that id was read.
          mask = mask and 0xffffefff.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // The mask equals 0xffffe3ff only when bits 10, 11 and 12 were all cleared. For example, a
    // body with only id among the three leaves 0xfffff7ff... wait, it leaves 0xfffff3ff cleared
    // only at bit 12, giving 0xffffefff, so the reflective path is taken. When they match, the
    // casts hold because those fields were only ever given non-null values.
    return if (mask == 0xffffe3ff.toInt()) {
      // All parameters present
      @Suppress("UNCHECKED_CAST")
      Report.Impression.Failed(
          requestId = requestId ?: throw Util.missingProperty("requestId",
              "requestId", reader),
          waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId",
              "waterfallId", reader),
          zoneId = zoneId ?: throw Util.missingProperty("zoneId",
              "zoneId", reader),
          configId = configId ?: throw Util.missingProperty("configId",
              "configId", reader),
          connectionType = connectionType ?: throw Util.missingProperty("connectionType",
              "connection", reader),
          adNetwork = adNetwork,
          subNetwork = subNetwork,
          requestResponseLatency = requestResponseLatency ?: throw Util.missingProperty("requestResponseLatency",
              "requestResponseLatency", reader),
          deviceTimeInfo = deviceTimeInfo ?: throw Util.missingProperty("deviceTimeInfo",
              "deviceTimeInfo", reader),
          message = message ?: throw Util.missingProperty("message",
              "message", reader),
          privacySettings = privacySettings as PrivacySettings,
          time = time as Time,
          id = id as String
      )
    } else {
      // Reflective access
      @Suppress("DEPRECATION", "UNCHECKED_CAST")
      val localConstructor: Constructor<Report.Impression.Failed> =
          cachedConstructor ?: Report.Impression.Failed::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, String::class.java,
              NetworkType::class.java, AdNetwork.Name::class.java, String::class.java, Time::class.java,
              DeviceTimeInfo::class.java, String::class.java, PrivacySettings::class.java,
              Time::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }

      // The nullable privacySettings, time and id are passed as read, and the mask travels
      // alongside them, so any still-set bit among 10 to 12 makes the constructor use that
      // parameter's default.
      localConstructor.newInstance(
          requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
          waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
          zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          configId ?: throw Util.missingProperty("configId", "configId", reader),
          connectionType ?: throw Util.missingProperty("connectionType", "connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader),
          deviceTimeInfo ?: throw Util.missingProperty("deviceTimeInfo",
              "deviceTimeInfo", reader),
          message ?: throw Util.missingProperty("message", "message", reader),
          privacySettings,
          time,
          id,
          mask,
          null
      )
    }
  }

  /**
   * A null value is rejected outright; writing null requires wrapping this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: Report.Impression.Failed?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Output keys follow the options order, including "connection" for connectionType and
    // "message" in place of completionState.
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
    subNetworkAdapter.toJson(writer, value.subNetwork)
    writer.name("requestResponseLatency")
    timeAdapter.toJson(writer, value.requestResponseLatency)
    writer.name("deviceTimeInfo")
    deviceTimeInfoAdapter.toJson(writer, value.deviceTimeInfo)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("privacySettings")
    privacySettingsAdapter.toJson(writer, value.privacySettings)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * Preallocates 46 characters for the label.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Report.Impression.Failed").append(')') }
}
