package ir.tapsell.mediation.billboard.internal;

public abstract class BillboardStrings {
    /**
     * Builds text in a StringBuilder of the given capacity; description names the expression it stands for.
     */
    public static String format(String prefix, int count, String suffix) {
        return build(prefix, count, suffix);
    }

    public static String build(String text, int capacity, String description) {
        return new StringBuilder(capacity).append(text).toString();
    }

    public static String buildWithCapacity(String text, int capacity, String description) {
        return build(text, capacity, description);
    }

    public static String describe(String text, int capacity, String description) {
        return build(text, capacity, description);
    }
}
