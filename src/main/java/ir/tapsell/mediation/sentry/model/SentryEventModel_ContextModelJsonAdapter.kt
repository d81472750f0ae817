/*
 * Reads and writes the contexts object of a Sentry event, whose app, os, device and user members
 * are each optional. Each member is handed to the adapter Moshi supplies for its model type.
 * fromJson accepts any subset of the four keys in any order, and toJson always emits all four in a
 * fixed order.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("ClassName")
public class SentryEventModel_ContextModelJsonAdapter internal constructor(
    moshi: Moshi
) : JsonAdapter<SentryEventModel.ContextModel>() {
    /**
     * The order here sets the indices that the when branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app", "os", "device", "user")

    private val appModelAdapter: JsonAdapter<SentryEventModel.ContextModel.AppModel?> = moshi.adapter(SentryEventModel.ContextModel.AppModel::class.java, emptySet(), "app")

    private val osModelAdapter: JsonAdapter<SentryEventModel.ContextModel.OsModel?> = moshi.adapter(SentryEventModel.ContextModel.OsModel::class.java, emptySet(), "os")

    private val deviceModelAdapter: JsonAdapter<SentryEventModel.ContextModel.DeviceModel?> = moshi.adapter(SentryEventModel.ContextModel.DeviceModel::class.java, emptySet(), "device")

    /**
     * user is typed as SentryEventModel.UserModel, not as a type nested in ContextModel, yet it is
     * still read and written under contexts.
     */
    private val userModelAdapter: JsonAdapter<SentryEventModel.UserModel?> = moshi.adapter(SentryEventModel.UserModel::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel {
        var app: SentryEventModel.ContextModel.AppModel? = null
        var os: SentryEventModel.ContextModel.OsModel? = null
        var device: SentryEventModel.ContextModel.DeviceModel? = null
        var user: SentryEventModel.UserModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No member is required: an absent key leaves its local null, so {} yields a
                // ContextModel with all four members null. A repeated key overwrites the earlier
                // value.
                0 -> app = appModelAdapter.fromJson(reader)
                1 -> os = osModelAdapter.fromJson(reader)
                2 -> device = deviceModelAdapter.fromJson(reader)
                3 -> user = userModelAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped together with its value, because selectName left
                    // the name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SentryEventModel.ContextModel(
                app = app,
                os = os,
                device = device,
                user = user
        )
    }

    override fun toJson(writer: JsonWriter, value_: SentryEventModel.ContextModel?) {
        // A null ContextModel is refused; callers holding a nullable one have to write it through
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app")
        appModelAdapter.toJson(writer, value_.app)

        writer.name("os")
        osModelAdapter.toJson(writer, value_.os)

        writer.name("device")
        deviceModelAdapter.toJson(writer, value_.device)

        writer.name("user")
        userModelAdapter.toJson(writer, value_.user)

        writer.endObject()
    }

    /**
     * 51 = 21 for "GeneratedJsonAdapter(" + 29 for "SentryEventModel.ContextModel" + 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.ContextModel").append(')')
    }
}
