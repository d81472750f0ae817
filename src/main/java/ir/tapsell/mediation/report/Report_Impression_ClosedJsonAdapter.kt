/*
 * Converts Report.Impression.Closed objects to and from JSON objects with Moshi, handing each
 * field to an adapter for its type that is fetched from the Moshi instance when the adapter is
 * built. fromJson accepts names in any order and records in a bit mask which of privacySettings,
 * time and id were read. It then builds the object through the primary constructor when all three
 * were read. Otherwise it uses a reflectively found constructor that takes the mask, so the absent
 * ones fall back to their defaults. toJson writes all thirteen fields in a fixed order, and the
 * found constructor is cached in a volatile field shared by all calls.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import ir.tapsell.mediation.utils.NetworkType
import java.lang.reflect.Constructor

internal class Report_Impression_ClosedJsonAdapter(moshi: Moshi) :
  JsonAdapter<Report.Impression.Closed>() {

  /**
   * The position of each name in this list is the index selectName returns, so reordering the
   * names means renumbering the when branches; the JSON key "connection" fills the connectionType
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId",
      "waterfallId", "zoneId", "configId", "connection", "adNetwork", "subNetwork",
      "requestResponseLatency", "deviceTimeInfo", "completionState", "privacySettings", "time",
      "id")

  /**
   * One String adapter serves requestId, waterfallId, zoneId, configId and id, and every one of
   * these throws on a JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  private val connectionTypeAdapter: JsonAdapter<NetworkType> =
      moshi.adapter(NetworkType::class.java, emptySet(), "connectionType")

  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name?> =
      moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  /**
   * This is kept apart from stringAdapter because subNetwork may be null or absent without error.
   */
  private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subNetwork")

  /**
   * Shared by requestResponseLatency and time, since both are Time values.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "requestResponseLatency")

  private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
      moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")

  private val completionStateAdapter: JsonAdapter<AdShowCompletionState> =
      moshi.adapter(AdShowCompletionState::class.java, emptySet(), "completionState")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  /**
   * Set on the first reflective build and reused after that; it is volatile so other threads see
   * it, and two threads racing here may each look it up, with either result kept.
   */
  @Volatile
  private var cachedConstructor: Constructor<Report.Impression.Closed>? = null

  /**
   * A JSON null for a required field throws unexpectedNull as soon as it is read, while a required
   * field that never appears throws missingProperty only after the object ends; a repeated name
   * overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): Report.Impression.Closed {
    reader.beginObject()

    // All 32 bits start set, and branches 10, 11 and 12 clear bits 10, 11 and 12 in turn, so the
    // mask records which of privacySettings, time and id were read.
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
    var completionState: AdShowCompletionState? = null
    var privacySettings: PrivacySettings? = null
    var time: Time? = null
    var id: String? = null
    while (reader.hasNext()) {
      // -1 means the name is not in options; both the name and its value are skipped, so extra
      // keys are tolerated.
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
          // adNetwork and subNetwork take JSON null as is, stay null when absent, and never change
          // the mask.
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
          completionState = completionStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "completionState", "completionState", reader)
        }
        10 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "privacySettings", "privacySettings", reader)
          // Clears only bit 10 (0x400); time and id clear 0x800 and 0x1000 below.
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
              reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0xffffefff.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // 0xffffe3ff is all ones with bits 10 to 12 cleared, meaning all three defaultable fields were
    // read. For example, if privacySettings and time arrive but id does not, the mask is
    // 0xfffff3ff, which does not match, so the reflective branch runs. In the matching case the
    // casts below hold because those branches only ever assign non-null values.
    return if (mask == 0xffffe3ff.toInt()) {
      // All parameters present
      @Suppress("UNCHECKED_CAST")
      Report.Impression.Closed(
          requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
          waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
          zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          configId = configId ?: throw Util.missingProperty("configId", "configId", reader),
          connectionType = connectionType ?: throw Util.missingProperty("connectionType", "connection", reader),
          adNetwork = adNetwork,
          subNetwork = subNetwork,
          requestResponseLatency = requestResponseLatency ?: throw
              Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader),
          deviceTimeInfo = deviceTimeInfo ?: throw Util.missingProperty("deviceTimeInfo",
              "deviceTimeInfo", reader),
          completionState = completionState ?: throw Util.missingProperty("completionState",
              "completionState", reader),
          privacySettings = privacySettings as PrivacySettings,
          time = time as Time,
          id = id as String
      )
    } else {
      // Reflective access
      @Suppress("DEPRECATION", "UNCHECKED_CAST")
      val localConstructor: Constructor<Report.Impression.Closed> =
          cachedConstructor ?: Report.Impression.Closed::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, String::class.java,
              NetworkType::class.java, AdNetwork.Name::class.java, String::class.java, Time::class.java,
              DeviceTimeInfo::class.java, AdShowCompletionState::class.java,
              PrivacySettings::class.java, Time::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            cachedConstructor = it
          }

      // Required fields are still checked first; the mask goes in as the Int argument and null as
      // the marker, so a bit left set, such as bit 12 when id was absent, lets that parameter take
      // its declared default.
      localConstructor.newInstance(
          requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
          waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
          zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          configId ?: throw Util.missingProperty("configId", "configId", reader),
          connectionType ?: throw Util.missingProperty("connectionType", "connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw Util.missingProperty("requestResponseLatency",
              "requestResponseLatency", reader),
          deviceTimeInfo ?: throw Util.missingProperty("deviceTimeInfo",
              "deviceTimeInfo", reader),
          completionState ?: throw Util.missingProperty("completionState",
              "completionState", reader),
          privacySettings,
          time,
          id,
          mask,
          null
      )
    }
  }

  /**
   * Throws instead of writing JSON null; code that must write nulls wraps this adapter with
   * nullSafe, as the message says.
   */
  override fun toJson(writer: JsonWriter, value: Report.Impression.Closed?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys follow the same order as options, with connectionType written under "connection", and
    // all thirteen fields are written.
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
    writer.name("completionState")
    completionStateAdapter.toJson(writer, value.completionState)
    writer.name("privacySettings")
    privacySettingsAdapter.toJson(writer, value.privacySettings)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * The capacity of 46 presizes the builder for the label text.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Report.Impression.Closed").append(')') }
}
