package ir.tapsell.mediation.ad;

import java.util.Collections;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class AdJsonAdapters {
    /**
     * All adapters share an empty annotation set as second argument; only type and name vary.
     */
    public static <T> JsonAdapter<T> adapter(Moshi moshi, Class<T> type, String name, String qualifier) {
        return moshi.adapter(type, Collections.emptySet(), name);
    }
}
