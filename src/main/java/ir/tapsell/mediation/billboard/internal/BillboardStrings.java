package ir.tapsell.mediation.billboard.internal;

import f.e_2;

public abstract class BillboardStrings {
    /**
     * Takes prefix before count, but passes count first to e_2.i.
     */
    public static String format(String prefix, int count, String suffix) {
        return e_2.i(count, prefix, suffix);
    }
}
