/*
 * Maps three horizontal alignments to Android gravity flags.
 */
package ir.tapsell.mediation.billboard.internal;


import android.annotation.SuppressLint;

public enum HorizontalAlignment {
    CENTER,
    LEFT,
    RIGHT;

    @SuppressLint({"RtlHardcoded"})
    public final int getToGravity() {
        // CENTER gives 17 (Gravity.CENTER), which centers on both axes, not only horizontally.
        // LEFT and RIGHT give the absolute values 3 and 5 rather than start and end, which is why
        // the RTL lint warning is suppressed.
        int gravity;
        switch (this) {
            case CENTER:
                gravity = 17;
                break;
            case LEFT:
                gravity = 3;
                break;
            case RIGHT:
                gravity = 5;
                break;
            default:
                throw new IllegalStateException();
        }
        return gravity;
    }
}
