package ir.tapsell.mediation.billboard.internal;

import java.lang.reflect.Type;
import java.util.Collections;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class BillboardJsonAdapters {
    public static <T> JsonAdapter<T> adapter(Moshi moshi, Type type, String name, String qualifier) {
        // All adapters share the empty annotation set as second argument; only type and name vary.
        return moshi.adapter(type, Collections.emptySet(), name);
    }
}
