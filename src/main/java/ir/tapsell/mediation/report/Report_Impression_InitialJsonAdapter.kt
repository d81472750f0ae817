/*
 * Converts Report.Impression.Initial objects to and from JSON objects with twelve keys, using
 * Moshi. fromJson sends each key's value through one of the per-type adapters held in the fields.
 * It records in mask0 which of the three defaulted parameters (privacySettings, time, id)
 * appeared. It then builds the object either with the plain constructor or with a reflectively
 * looked-up defaults constructor, which it caches in constructorRef. toJson writes the same twelve
 * keys back in a fixed order. The JSON key "connection" fills the property connectionType, so each
 * error call passes both names.
 */
package ir.tapsell.mediation.report

import ir.tapsell.mediation.ad.AdJsonAdapters
import ir.tapsell.mediation.ad.AdStrings
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.report.Report.Impression.Initial
import ir.tapsell.mediation.time.DeviceTimeInfo
import ir.tapsell.mediation.utils.NetworkType
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION", "ArrayInDataClass", "RedundantExplicitType", "LocalVariableName",
    "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SpellCheckingInspection",
    "LocalVariableName", "REDUNDANT_PROJECTION", "RedundantSuppression", "FunctionName",
    "MemberVisibilityCanBePrivate", "UNCHECKED_CAST", "LocalVariableName", "PropertyName",
    "RemoveRedundantBackticks", "PrivatePropertyName", "USELESS_CAST")
internal class Report_Impression_InitialJsonAdapter(moshi: Moshi) :
    JsonAdapter<Report.Impression.Initial>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so the when
   * branches 0 to 11 depend on this order. Reordering or inserting a name means renumbering those
   * branches and, for the last three names, their mask bits.
   */
  val options: JsonReader.Options = JsonReader.Options.of("requestId",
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
      "id")

  /**
   * One adapter serves requestId, waterfallId, zoneId, configId and id. Each caller turns a null
   * result into unexpectedNull, so those five keys reject JSON null.
   */
  val stringAdapter: JsonAdapter<String> =
      AdJsonAdapters.adapter(moshi, String::class.java, "requestId",
      "moshi.adapter(String::cl…Set(),\n      \"requestId\")")

  val networkTypeAdapter: JsonAdapter<NetworkType> =
      AdJsonAdapters.adapter(moshi, NetworkType::class.java,
      "connectionType", "moshi.adapter(NetworkTyp…ySet(), \"connectionType\")")

  /**
   * adNetwork and subNetwork are read without a null check, so a JSON null or a missing key leaves
   * them null without error.
   */
  val nullableNameAdapter: JsonAdapter<AdNetwork.Name?> =
      AdJsonAdapters.adapter(moshi, AdNetwork.Name::class.java,
      "adNetwork", "moshi.adapter(AdNetwork.… emptySet(), \"adNetwork\")")

  val nullableStringAdapter: JsonAdapter<String?> =
      AdJsonAdapters.adapter(moshi, String::class.java, "subNetwork",
      "moshi.adapter(String::cl…emptySet(), \"subNetwork\")")

  /**
   * Shared by requestResponseLatency and time, which both hold Time values.
   */
  val timeAdapter: JsonAdapter<Time> =
      AdJsonAdapters.adapter(moshi, Time::class.java,
      "requestResponseLatency", "moshi.adapter(Time::clas…\"requestResponseLatency\")")

  val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
      AdJsonAdapters.adapter(moshi, DeviceTimeInfo::class.java, "deviceTimeInfo", "moshi.adapter(DeviceTime…ySet(), \"deviceTimeInfo\")")

  val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      AdJsonAdapters.adapter(moshi, PrivacySettings::class.java, "privacySettings", "moshi.adapter(PrivacySet…Set(), \"privacySettings\")")

  @Volatile
  var constructorRef: Constructor<Initial>? = null

  override fun fromJson(reader: JsonReader): Initial {
    // Every local starts null, so after the loop a null required value means its key was absent
    // and missingProperty is thrown.
    var requestId: String? = null
    var id: String? = null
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

    reader.beginObject()
    // Starts with all 32 bits set. Reading privacySettings, time or id clears bit 9, 10 or 11, and
    // any bit still set later tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    while (reader.hasNext()) {
      // A key that repeats overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          requestId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("requestId",
              "requestId", reader)
        }
        1 -> {
          waterfallId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("waterfallId",
              "waterfallId", reader)
        }
        2 -> {
          zoneId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("zoneId", "zoneId",
              reader)
        }
        3 -> {
          configId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("configId", "configId",
              reader)
        }
        4 -> {
          connectionType = networkTypeAdapter.fromJson(reader) ?: throw unexpectedNull("connectionType",
              "connection", reader)
        }
        5 -> {
          adNetwork = nullableNameAdapter.fromJson(reader)
        }
        6 -> {
          subNetwork = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          requestResponseLatency = timeAdapter.fromJson(reader) ?:
              throw unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
        }
        8 -> {
          deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader) ?:
              throw unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
        }
        // 0xfffffdff differs from all ones only at bit 9 (0x200), the bit for privacySettings.
        9 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw unexpectedNull("privacySettings",
              "privacySettings", reader)
          // Mark the defaulted parameter as present.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          time = timeAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time", reader)
          // Clears bit 10 (0x400), the bit for time.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          // Clears bit 11 (0x800), the bit for id.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so unknown
          // keys never derail the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys present, -1 with 0x200, 0x400 and 0x800 cleared is 0xfffff1ff, so the
    // direct path runs and its `as` casts cannot fail. If only time is absent, mask0 is 0xfffff5ff
    // and the reflective branch runs instead.
    if (mask0 == 0xfffff1ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.

      return Initial(
          requestId =  requestId ?: throw missingProperty("requestId",
            "requestId", reader),
          waterfallId =  waterfallId ?: throw missingProperty("waterfallId",
            "waterfallId", reader),
          zoneId =  zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
          configId =  configId ?: throw missingProperty("configId", "configId", reader),
          connectionType =  connectionType ?: throw missingProperty("connectionType",
            "connection", reader),
          adNetwork =  adNetwork,
          subNetwork =  subNetwork,
          requestResponseLatency =  requestResponseLatency ?: throw missingProperty("requestResponseLatency",
            "requestResponseLatency", reader),
          deviceTimeInfo =  deviceTimeInfo ?: throw missingProperty("deviceTimeInfo",
            "deviceTimeInfo", reader),
          privacySettings =  privacySettings as PrivacySettings,
          time =  time as Time,
          id =  id as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Initial> = this.constructorRef ?: Initial::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, NetworkType::class.java, AdNetwork.Name::class.java, String::class.java, Time::class.java, DeviceTimeInfo::class.java, PrivacySettings::class.java, Time::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then mask0 and a null marker. Each bit
      // still set in mask0 makes the constructor replace the null passed for that parameter with
      // its default. Required properties are still checked first and throw missingProperty.
      return localConstructor.newInstance(
          requestId ?: throw missingProperty("requestId", "requestId", reader),
          waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
          zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
          configId ?: throw missingProperty("configId", "configId", reader),
          connectionType ?: throw missingProperty("connectionType", "connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw missingProperty("requestResponseLatency",
              "requestResponseLatency", reader),
          deviceTimeInfo ?: throw missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
          privacySettings,
          time,
          id,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null; only a nullSafe wrapper writes null. Every
   * call writes all twelve keys in the same order, including adNetwork and subNetwork when they
   * are null.
   */
  override fun toJson(writer: JsonWriter, value_: Initial?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value_.waterfallId)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value_.zoneId)
    writer.name("configId")
    stringAdapter.toJson(writer, value_.configId)
    // The key is "connection", the same name fromJson reads into connectionType, so a write
    // followed by a read keeps the value.
    writer.name("connection")
    networkTypeAdapter.toJson(writer, value_.connectionType)
    writer.name("adNetwork")
    nullableNameAdapter.toJson(writer, value_.adNetwork)
    writer.name("subNetwork")
    nullableStringAdapter.toJson(writer, value_.subNetwork)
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
   * The label text passed to AdStrings.build names the adapter and its target type.
   */
  override fun toString(): String = AdStrings.build(47,
      "GeneratedJsonAdapter(Report.Impression.Initial)",
      "StringBuilder(capacity).…builderAction).toString()")
}
