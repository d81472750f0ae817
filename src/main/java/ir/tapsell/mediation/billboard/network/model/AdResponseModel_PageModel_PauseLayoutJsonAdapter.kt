package ir.tapsell.mediation.billboard.network.model

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

import l4.D_2
import l4.L
import l4.S_2
import l4.r_2
import l4.v_2
import l4.x_2

import m4.f_2

class AdResponseModel_PageModel_PauseLayoutJsonAdapter(moshi: L) : r_2<AdResponseModel.PageModel.PauseLayout>() {
    /**
     * The order of these names fixes the indices matched in fromJson: 0 appearTime, 1 dismissTime,
     * 2 windowDimLevel and 3 elements. Reordering them without changing the when branches would
     * put values into the wrong fields.
     */
    val options: v_2 = v_2.a("appearTime", "dismissTime", "windowDimLevel", "elements")

    // Shared by both "appearTime" and "dismissTime"
    val triggerTimesAdapter: r_2<List<TriggerTime>> = moshi.b(
        S_2.f(List::class.java, TriggerTime::class.java),
        emptySet(),
        "appearTime"
    )

    val floatAdapter: r_2<Float> = moshi.b(Float::class.java, emptySet(), "windowDimLevel")

    val elementsAdapter: r_2<List<ElementModel>> = moshi.b(
        S_2.f(List::class.java, ElementModel::class.java),
        emptySet(),
        "elements"
    )

    override fun fromJson(reader: x_2): AdResponseModel.PageModel.PauseLayout {
        var appearTime: List<TriggerTime>? = null
        var dismissTime: List<TriggerTime>? = null
        var windowDimLevel: Float? = null
        var elements: List<ElementModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not listed in options come back as -1, and their values are skipped, so extra
            // keys in the payload do not stop parsing.
            when (reader.r(options)) {
                -1 -> {
                    reader.x()
                    reader.skipValue()
                }
                // A key that is present but decodes to null throws at once instead of falling
                // through to the later missing-field check.
                0 -> appearTime = triggerTimesAdapter.fromJson(reader)
                    ?: throw f_2.l("appearTime", "appearTime", reader)
                1 -> dismissTime = triggerTimesAdapter.fromJson(reader)
                    ?: throw f_2.l("dismissTime", "dismissTime", reader)
                2 -> windowDimLevel = floatAdapter.fromJson(reader)
                    ?: throw f_2.l("windowDimLevel", "windowDimLevel", reader)
                3 -> elements = elementsAdapter.fromJson(reader)
                    ?: throw f_2.l("elements", "elements", reader)
            }
        }
        reader.endObject()

        // All four fields are required. A key absent from the object throws only after the whole
        // object has been read. If a key appears twice, the later value wins.
        return AdResponseModel.PageModel.PauseLayout(
            appearTime = appearTime ?: throw f_2.f("appearTime", "appearTime", reader),
            dismissTime = dismissTime ?: throw f_2.f("dismissTime", "dismissTime", reader),
            windowDimLevel = windowDimLevel ?: throw f_2.f("windowDimLevel", "windowDimLevel", reader),
            elements = elements ?: throw f_2.f("elements", "elements", reader)
        )
    }

    override fun toJson(writer: D_2, value_: AdResponseModel.PageModel.PauseLayout?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the same order as options, and every field is always written.
        writer.d()
        writer.u("appearTime")
        triggerTimesAdapter.toJson(writer, value_.appearTime)
        writer.u("dismissTime")
        triggerTimesAdapter.toJson(writer, value_.dismissTime)
        writer.u("windowDimLevel")
        floatAdapter.toJson(writer, value_.windowDimLevel)
        writer.u("elements")
        elementsAdapter.toJson(writer, value_.elements)
        writer.o()
    }

    override fun toString(): String =
        buildString(59) { append("GeneratedJsonAdapter(AdResponseModel.PageModel.PauseLayout)") }
}
