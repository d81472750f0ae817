package ir.tapsell.mediation.ad;

import f.e_2;

public abstract class AdFormatter {
    /**
     * Parameters are count, prefix, suffix, in the same order e_2.i takes them.
     */
    public static String format(int count, String prefix, String suffix) {
        return e_2.i(count, prefix, suffix);
    }
}
