/*
 * Holds a pattern for ratios of two positive integers, such as 16:9; it rejects 0:1 and 16:09.
 */
package ir.tapsell.mediation.billboard.ad.draw.size;

import kotlin.text.Regex;

public abstract class DrawSizeConstants {
    public static final Regex RATIO_PATTERN;

    static {
        RATIO_PATTERN = new Regex("^[1-9]\\d*:[1-9]\\d*$");
    }
}
