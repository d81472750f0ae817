/*
 * Reads and writes a pause layout object as JSON through Moshi, with four fields: two trigger-time
 * lists, a float dim level and a list of elements. The constructor gets the delegate adapters from
 * the given Moshi once. fromJson gathers each known key into a local nullable slot and builds the
 * layout only after the object closes. toJson writes the four fields back in a fixed order.
 */
package ir.tapsell.mediation.billboard.network.model

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader

import com.squareup.moshi.`internal`.Util

class AdResponseModel_PageModel_PauseLayoutJsonAdapter(moshi: Moshi) : JsonAdapter<AdResponseModel.PageModel.PauseLayout>() {
    /**
     * The order here fixes the indices that selectName returns in fromJson, from 0 for appearTime
     * to 3 for elements; reordering it means renumbering the when branches.
     */
    val options: Options = Options.of("appearTime", "dismissTime", "windowDimLevel", "elements")

    // Shared by both "appearTime" and "dismissTime"
    val triggerTimesAdapter: JsonAdapter<List<TriggerTime>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TriggerTime::class.java),
        emptySet(),
        "appearTime"
    )

    /**
     * The last argument only names the field in Moshi's error messages; the shared list adapter
     * above reports as appearTime even while reading dismissTime.
     */
    val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "windowDimLevel")

    val elementsAdapter: JsonAdapter<List<ElementModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ElementModel::class.java),
        emptySet(),
        "elements"
    )

    override fun fromJson(reader: JsonReader): AdResponseModel.PageModel.PauseLayout {
        var appearTime: List<TriggerTime>? = null
        var dismissTime: List<TriggerTime>? = null
        var windowDimLevel: Float? = null
        var elements: List<ElementModel>? = null
        reader.beginObject()
        // A repeated key simply overwrites its slot, so the last occurrence in the object wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws at once, while a key that is absent is caught
                // later, when the layout is built.
                0 -> appearTime = triggerTimesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appearTime", "appearTime", reader)
                1 -> dismissTime = triggerTimesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dismissTime", "dismissTime", reader)
                2 -> windowDimLevel = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("windowDimLevel", "windowDimLevel", reader)
                3 -> elements = elementsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("elements", "elements", reader)
            }
        }
        reader.endObject()

        // Any key that never appeared leaves its slot null and throws the missing-property error
        // here, so all four fields are required.
        return AdResponseModel.PageModel.PauseLayout(
            appearTime = appearTime ?: throw Util.missingProperty("appearTime", "appearTime", reader),
            dismissTime = dismissTime ?: throw Util.missingProperty("dismissTime", "dismissTime", reader),
            windowDimLevel = windowDimLevel ?: throw Util.missingProperty("windowDimLevel", "windowDimLevel", reader),
            elements = elements ?: throw Util.missingProperty("elements", "elements", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdResponseModel.PageModel.PauseLayout?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Fields are written in the same order as the options list, whatever order they were read
        // in.
        writer.beginObject()
        writer.name("appearTime")
        triggerTimesAdapter.toJson(writer, value_.appearTime)
        writer.name("dismissTime")
        triggerTimesAdapter.toJson(writer, value_.dismissTime)
        writer.name("windowDimLevel")
        floatAdapter.toJson(writer, value_.windowDimLevel)
        writer.name("elements")
        elementsAdapter.toJson(writer, value_.elements)
        writer.endObject()
    }

    /**
     * The capacity 59 equals the length of the appended text, so the builder never has to grow.
     */
    override fun toString(): String =
        buildString(59) { append("GeneratedJsonAdapter(AdResponseModel.PageModel.PauseLayout)") }
}
