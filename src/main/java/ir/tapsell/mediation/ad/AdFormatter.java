package ir.tapsell.mediation.ad;

public abstract class AdFormatter {
    /**
     * Parameters are count, prefix, suffix; the count stands between the two.
     */
    public static String format(int count, String prefix, String suffix) {
        return prefix + count + suffix;
    }
}
