/*
 * Reads and writes PageModel objects through six keys, each routed to a delegate adapter created
 * once from the Moshi instance. fromJson holds every field in a nullable local and skips unknown
 * keys. It builds the page after endObject, so keys can come in any order. tag, elements and
 * backgroundColor must appear and be non-null, and dismissTime and pauseLayout accept null or
 * absence. completeTime rejects an explicit null but falls back to TriggerTime.Exact() when
 * missing, and toJson writes all six keys in declaration order.
 */
package ir.tapsell.mediation.billboard.network.model

import ir.tapsell.mediation.billboard.ad.Color.Jsonized
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.network.model.AdResponseModel.PageModel
import ir.tapsell.mediation.billboard.network.model.AdResponseModel.PageModel.PauseLayout
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class AdResponseModel_PageModelJsonAdapter(moshi: Moshi) : JsonAdapter<PageModel>()
    {
  /**
   * Indexes 0 to 5 of these names match the branches in fromJson, so the two lists must stay
   * aligned.
   */
  private val options: Options = Options.of("tag",
      "elements",
      "backgroundColor", "dismissTime", "completeTime", "pauseLayout")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tag")

  private val listOfElementModelAdapter: JsonAdapter<List<ElementModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ElementModel::class.java), emptySet(), "elements")

  private val jsonizedAdapter: JsonAdapter<Jsonized> = moshi.adapter(Jsonized::class.java, emptySet(),
      "backgroundColor")

  /**
   * Both TriggerTime adapters come from the same class; they differ only in how fromJson treats
   * null, which dismissTime allows and completeTime does not.
   */
  private val nullableTriggerTimeAdapter: JsonAdapter<TriggerTime?> =
      moshi.adapter(TriggerTime::class.java, emptySet(), "dismissTime")

  private val triggerTimeAdapter: JsonAdapter<TriggerTime> = moshi.adapter(TriggerTime::class.java, emptySet(),
      "completeTime")

  /**
   * Typed nullable so that a JSON null pauseLayout reads as no layout instead of an error.
   */
  private val nullablePauseLayoutAdapter: JsonAdapter<PauseLayout?>
      = moshi.adapter(PauseLayout::class.java, emptySet(), "pauseLayout")

  override fun fromJson(reader: JsonReader): PageModel {
    reader.beginObject()
    var tag: String? = null
    var elements: List<ElementModel>? = null
    var backgroundColor: Jsonized? = null
    var dismissTime: TriggerTime? = null
    var completeTime: TriggerTime? = null
    var pauseLayout: PauseLayout? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A later duplicate of any key replaces the earlier value.
        0 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
        1 -> elements = listOfElementModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elements", "elements", reader)
        2 -> backgroundColor = jsonizedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
        3 -> dismissTime = nullableTriggerTimeAdapter.fromJson(reader)
        // An explicit null throws here even though a missing key is tolerated: {"completeTime":
        // null} fails, while omitting the key yields TriggerTime.Exact().
        4 -> completeTime = triggerTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completeTime", "completeTime", reader)
        5 -> pauseLayout = nullablePauseLayoutAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Only the three required fields can throw here, and they are checked in the order tag,
    // elements, backgroundColor. The completeTime fallback repeats PageModel's constructor
    // default, so a missing key gives the same value as constructing the class directly in Kotlin.
    return PageModel(
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
        elements = elements ?: throw Util.missingProperty("elements", "elements", reader),
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
        dismissTime = dismissTime,
        completeTime = completeTime ?: TriggerTime.Exact(),
        pauseLayout = pauseLayout
        )
  }

  override fun toJson(writer: JsonWriter, value: PageModel?) {
    // A null page fails immediately; use nullSafe() on this adapter to write nulls.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value.tag)
    writer.name("elements")
    listOfElementModelAdapter.toJson(writer, value.elements)
    writer.name("backgroundColor")
    jsonizedAdapter.toJson(writer, value.backgroundColor)
    writer.name("dismissTime")
    // dismissTime and pauseLayout go through nullable adapters, so null values are handed over
    // unchanged rather than rejected.
    nullableTriggerTimeAdapter.toJson(writer, value.dismissTime)
    writer.name("completeTime")
    triggerTimeAdapter.toJson(writer, value.completeTime)
    writer.name("pauseLayout")
    nullablePauseLayoutAdapter.toJson(writer, value.pauseLayout)
    writer.endObject()
  }

  /**
   * Capacity 47 is exactly 20 + 1 + 25 + 1 characters, so the builder never has to grow.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter").append('(').append("AdResponseModel.PageModel").append(')')
  }
}
