package ir.tapsell.mediation.ad;

import B4.x_2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class AdJsonAdapters {
    /**
     * All adapters share x_2.a as second argument; only type and name vary.
     */
    public static JsonAdapter adapter(Moshi moshi, Class type, String name, String qualifier) {
        return moshi.adapter(type, x_2.a, name);
    }
}
