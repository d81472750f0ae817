package ir.tapsell.mediation.billboard.internal;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

public abstract class JsonWriters {
    public static void writeBoolean(boolean value, JsonAdapter<Boolean> adapter, JsonWriter writer, String name) throws IOException {
        // Boxes the boolean for the adapter. writer.name(name) is called after the value is written.
        adapter.toJson(writer, Boolean.valueOf(value));
        writer.name(name);
    }

    /** Writes value with adapter, then the next property's name. */
    public static <T> void writeNonNull(T value, JsonAdapter<T> adapter, JsonWriter writer, String name) throws IOException {
        adapter.toJson(writer, value);
        writer.name(name);
    }

    /** Same as writeNonNull, for required properties. */
    public static <T> void writeRequired(T value, JsonAdapter<T> adapter, JsonWriter writer, String name) throws IOException {
        writeNonNull(value, adapter, writer, name);
    }
}
