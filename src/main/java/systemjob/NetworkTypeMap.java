/*
 * Static table, indexed by the ordinal of the C_2 enum, giving case numbers 1 to 5 for the listed
 * constants in order. Any unlisted constant stays 0.
 */
package systemjob;

import O2.C_2;

// Ordinal lookup table for switches over the network type enum.
public abstract class NetworkTypeMap {
    public static final int[] $SwitchMap$O2$C_2 = new int[C_2.values().length];

    static {
        try {
            // Each entry has its own try, so a constant absent at run time skips only that slot.
            $SwitchMap$O2$C_2[C_2.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$O2$C_2[C_2.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$O2$C_2[C_2.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$O2$C_2[C_2.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$O2$C_2[C_2.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
    }
}
