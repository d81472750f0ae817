package ir.tapsell.mediation.billboard.internal;

import l4.JsonAdapter;
import l4.JsonWriter;

public abstract class JsonWriters {
    public static void writeBoolean(boolean value, JsonAdapter adapter, JsonWriter writer, String name) {
        // Boxes the boolean for the adapter. writer.u(name) is called after the value is written.
        adapter.toJson(writer, Boolean.valueOf(value));
        writer.u(name);
    }
}
