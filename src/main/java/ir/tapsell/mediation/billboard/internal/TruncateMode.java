/*
 * Pairs three text truncation modes with the ints 1 to 3 and maps each one to a
 * TextUtils.TruncateAt constant.
 */
package ir.tapsell.mediation.billboard.internal;


import android.text.TextUtils;

public enum TruncateMode {
    START(1),
    END(2),
    MARQUEE(3);

    private final int value;

    TruncateMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public final TextUtils.TruncateAt getTruncateAt() {
        TextUtils.TruncateAt at;
        // Each constant maps to the TruncateAt of the same name. The default branch cannot be
        // reached by these three constants; it only throws IllegalStateException.
        switch (this) {
            case START:
                at = TextUtils.TruncateAt.START;
                break;
            case END:
                at = TextUtils.TruncateAt.END;
                break;
            case MARQUEE:
                at = TextUtils.TruncateAt.MARQUEE;
                break;
            default:
                throw new IllegalStateException();
        }
        return at;
    }
}
