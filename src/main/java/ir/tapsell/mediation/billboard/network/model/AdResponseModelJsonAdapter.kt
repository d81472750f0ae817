/*
 * Reads and writes AdResponseModel as a JSON object in which the id lives under suggestionId. The
 * pages, rewardPages and callbacks values are delegated to list adapters built from parameterized
 * List types. fromJson gathers values into locals in any key order and skips unknown keys. It
 * constructs the model after endObject. suggestionId, pages and rewardPages must be present and
 * non-null, while callbacks may be absent or null and then stays null, matching the constructor
 * default. toJson passes every property, callbacks included, to its adapter in a fixed order.
 */
package ir.tapsell.mediation.billboard.network.model

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.network.model.AdResponseModel.PageModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class AdResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdResponseModel>() {
  private val options: Options = Options.of("suggestionId",
      "pages",
      "rewardPages", "callbacks")

  /**
   * The name passed here is the Kotlin property id, not the JSON key; the error helpers in
   * fromJson receive both.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val listOfPageModelAdapter: JsonAdapter<List<PageModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PageModel::class.java), emptySet(), "pages")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "rewardPages")

  /**
   * Declared nullable so that a JSON null for callbacks is accepted rather than raising
   * unexpectedNull.
   */
  private val listOfNullableCallbackAdapter: JsonAdapter<List<Callback>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Callback::class.java), emptySet(), "callbacks")

  override fun fromJson(reader: JsonReader): AdResponseModel {
    var id: String? = null
    var pages: List<PageModel>? = null
    var rewardPages: List<String>? = null
    var callbacks: List<Callback>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // The helpers take the property name first and the JSON key second, and the two differ
        // only for id.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "suggestionId", reader)
        1 -> pages = listOfPageModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages", "pages", reader)
        2 -> rewardPages = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardPages", "rewardPages", reader)
        // There is no null check, so an explicit null and an absent key both leave callbacks null.
        3 -> callbacks = listOfNullableCallbackAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // callbacks needs no missingProperty check because null is already its default.
    return AdResponseModel(
        id = id ?: throw Util.missingProperty("id", "suggestionId", reader),
        pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
        rewardPages = rewardPages ?: throw Util.missingProperty("rewardPages", "rewardPages", reader),
        callbacks = callbacks
        )
  }

  override fun toJson(writer: JsonWriter, value: AdResponseModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestionId")
    stringAdapter.toJson(writer, value.id)
    writer.name("pages")
    listOfPageModelAdapter.toJson(writer, value.pages)
    writer.name("rewardPages")
    listOfStringAdapter.toJson(writer, value.rewardPages)
    writer.name("callbacks")
    listOfNullableCallbackAdapter.toJson(writer, value.callbacks)
    writer.endObject()
  }

  /**
   * Capacity 37 is exactly 20 + 1 + 15 + 1 characters of the resulting text.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter").append('(').append("AdResponseModel").append(')')
  }
}
