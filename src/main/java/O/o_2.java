/*
 * Lookup tables mapping the ordinal of q_2 and c_2 constants to case numbers starting at 1, with 0
 * for any constant not listed. Each store sits in its own NoSuchFieldError catch, so a missing
 * constant leaves its entry at 0 and the rest are still filled.
 */
package O;

public abstract class o_2 {
    public static final int[] $SwitchMap$O$q_2;
    public static final int[] $SwitchMap$O$c_2;

    static {
        int[] typeOrdinals = new int[q_2.values().length];
        try {
            typeOrdinals[q_2.Filled.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeOrdinals[q_2.Outlined.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$O$q_2 = typeOrdinals;
        int[] phaseOrdinals = new int[c_2.values().length];
        try {
            phaseOrdinals[c_2.Focused.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            phaseOrdinals[c_2.UnfocusedEmpty.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            phaseOrdinals[c_2.UnfocusedNotEmpty.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$O$c_2 = phaseOrdinals;
    }
}
