/*
 * Builds two static int tables, indexed by enum ordinal, that map each ImageStyle and
 * TextAlignment constant to a fixed case number. Switches that use these numbers keep working even
 * if the enums' declaration order changes.
 */
package app.frame;

import style.ImageStyle;
import style.TextAlignment;

// Ordinal lookup tables for switches over the frame style and text alignment enums.
public abstract class StyleSwitchMap {

    public static final int[] $SwitchMap$style$ImageStyle;

    public static final int[] $SwitchMap$style$TextAlignment;

    static {
        // The table is sized from values().length, so any constant not listed keeps the default 0.
        // The numbers 1 to 8 are case labels, not ordinals.
        int[] iArr = new int[ImageStyle.values().length];
        try {
            // Each NoSuchFieldError is swallowed, so a constant missing at run time leaves only
            // its own slot at 0 and the remaining entries are still filled.
            iArr[ImageStyle.WhiteBottomStrip.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ImageStyle.BlackBottomStrip.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ImageStyle.Polaroid.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ImageStyle.WhiteFullBorder.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ImageStyle.BlackFullBorder.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[ImageStyle.FilmStrip.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[ImageStyle.GoldThin.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[ImageStyle.Minimal.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        $SwitchMap$style$ImageStyle = iArr;
        // Alignment uses the same scheme: Center maps to 1, Right to 2 and Left to 3, whatever
        // their ordinals are.
        int[] iArr2 = new int[TextAlignment.values().length];
        try {
            iArr2[TextAlignment.Center.ordinal()] = 1;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr2[TextAlignment.Right.ordinal()] = 2;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr2[TextAlignment.Left.ordinal()] = 3;
        } catch (NoSuchFieldError unused11) {
        }
        $SwitchMap$style$TextAlignment = iArr2;
    }
}
