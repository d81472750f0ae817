package ir.tapsell.mediation.billboard.internal;

import android.content.res.Resources;

import kotlin.LazyKt;

public abstract class DensityUtils2 {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        LazyKt.lazy(PaintFactory.INSTANCE);
    }

    public static final int dpToPx(int dp) {
        // Uses system display density, e.g. 16 dp at density 2.75 gives 44.0 before rounding.
        Resources resources = Resources.getSystem();
        float density = resources.getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
}
