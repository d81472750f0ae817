/*
 * The factory is immutable: each register call returns a new factory, so registrations must be
 * chained and the result kept. create answers only for the raw base type with no qualifier
 * annotations. It builds one adapter per class subtype and none for instance subtypes. Reading
 * peeks ahead for the label, then reads the whole object with the chosen adapter. Writing puts the
 * label first and flattens the subtype's fields into the same object.
 */
package ir.tapsell.mediation.core.utils.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes a polymorphic type whose JSON object names its subtype in the field [labelKey].
 * A subtype is a class (read and written with its own adapter) or a single instance (written as
 * the label alone). An unknown label reads as the default subtype when one is registered.
 */
class RuntimeJsonAdapterFactory<T : Any> private constructor(
    private val baseType: Class<T>,
    private val labelKey: String,
    private val labels: List<String>,
    private val subtypes: List<Any>,
    private val defaultSubtype: Any?,
) : JsonAdapter.Factory {

    fun registerSubtype(subtype: Class<out T>, label: String): RuntimeJsonAdapterFactory<T> =
        with(subtype, label)

    fun registerSubtype(instance: T, label: String): RuntimeJsonAdapterFactory<T> =
        with(instance, label)

    /**
     * This replaces any earlier default and keeps the registered labels and subtypes.
     */
    fun registerDefaultSubtype(subtype: Class<out T>): RuntimeJsonAdapterFactory<T> =
        RuntimeJsonAdapterFactory(baseType, labelKey, labels, subtypes, subtype)

    fun registerDefaultSubtype(instance: T): RuntimeJsonAdapterFactory<T> =
        RuntimeJsonAdapterFactory(baseType, labelKey, labels, subtypes, instance)

    private fun with(subtype: Any, label: String): RuntimeJsonAdapterFactory<T> {
        // Only labels must be unique. One subtype may be given two labels, and toJson then writes
        // the first of them.
        require(label !in labels) { "Labels must be unique." }
        return RuntimeJsonAdapterFactory(baseType, labelKey, labels + label, subtypes + subtype, defaultSubtype)
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null lets Moshi use other factories. Because of that, the moshi.adapter call
        // for a subtype class does not come back to this factory.
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        val adapters = subtypes.map { adapterFor(it, moshi) }
        val defaultAdapter = defaultSubtype?.let { adapterFor(it, moshi) }
        // nullSafe reads JSON null as null and writes a null value as null, so the adapter below
        // never sees null.
        return RuntimeAdapter(labelKey, labels, subtypes, adapters, defaultSubtype, defaultAdapter).nullSafe()
    }

    private fun adapterFor(subtype: Any, moshi: Moshi): JsonAdapter<Any>? =
        if (subtype is Class<*>) moshi.adapter<Any>(subtype as Type) else null

    private class RuntimeAdapter(
        private val labelKey: String,
        private val labels: List<String>,
        private val subtypes: List<Any>,
        private val adapters: List<JsonAdapter<Any>?>,
        private val defaultSubtype: Any?,
        private val defaultAdapter: JsonAdapter<Any>?,
    ) : JsonAdapter<Any>() {
        private val labelKeyOptions = JsonReader.Options.of(labelKey)
        /**
         * The options are built once, so selectString returns an index into labels that also
         * indexes subtypes and adapters.
         */
        private val labelOptions = JsonReader.Options.of(*labels.toTypedArray())

        override fun fromJson(reader: JsonReader): Any? {
            // peekJson reads a copy, so the label search does not move reader, and the real read
            // below still starts at the opening brace.
            val index = reader.peekJson().use { labelIndex(it) }
            if (index == -1) {
                // With an unknown or absent label, a default class reads the whole object. A
                // default instance, or a missing default, skips the object and returns that
                // instance or null.
                if (defaultAdapter != null) return defaultAdapter.fromJson(reader)
                reader.skipValue()
                return defaultSubtype
            }
            val adapter = adapters[index]
            // A null adapter means the subtype is an instance; its JSON is skipped and the
            // instance returned.
            if (adapter == null) {
                reader.skipValue()
                return subtypes[index]
            }
            return adapter.fromJson(reader)
        }

        private fun labelIndex(reader: JsonReader): Int {
            // This is set only on the peeked copy, so skipName and skipValue can pass over fields
            // other than the label.
            reader.setFailOnUnknown(false)
            reader.beginObject()
            while (reader.hasNext()) {
                if (reader.selectName(labelKeyOptions) == -1) {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                val index = reader.selectString(labelOptions)
                // An unmatched label value throws only when there is no default; with a default,
                // -1 goes back to fromJson.
                if (index == -1 && defaultSubtype == null) {
                    throw JsonDataException(
                        "Expected one of $labels for key '$labelKey' but found '${reader.nextString()}'"
                    )
                }
                return index
            }
            // An object with no label field reads as the default, or fails when there is none.
            if (defaultSubtype != null) return -1
            throw JsonDataException("Missing label for $labelKey")
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            // An exact subtype first, else a registered supertype (Report's IMPRESSION holds the Impression kinds).
            val index = subtypes.indexOfFirst { it === value || (it is Class<*> && it == value!!.javaClass) }
                .takeIf { it != -1 } ?: subtypes.indexOfFirst { it is Class<*> && it.isInstance(value) }
            // A value that matches no subtype, by identity, exact class or instanceof, throws
            // IllegalArgumentException.
            require(index != -1) {
                "Expected one of $subtypes but found $value, a ${value!!.javaClass}. Register this subtype."
            }
            val adapter = adapters[index]
            writer.beginObject()
            // An instance subtype writes only its label, for example {"kind":"X"} when labelKey is
            // "kind".
            writer.name(labelKey).value(labels[index])
            if (adapter != null) {
                // Flattening merges the subtype adapter's own object into the one already open, so
                // its fields sit beside the label.
                val flattenToken = writer.beginFlatten()
                adapter.toJson(writer, value)
                writer.endFlatten(flattenToken)
            }
            writer.endObject()
        }

        override fun toString() = "RuntimeJsonAdapter($labelKey)"
    }

    companion object {
        @JvmStatic
        fun <T : Any> of(baseType: Class<T>, labelKey: String): RuntimeJsonAdapterFactory<T> =
            RuntimeJsonAdapterFactory(baseType, labelKey, emptyList(), emptyList(), null)
    }
}
