package ir.tapsell.mediation.billboard.internal;

public abstract class BillboardDefaults {
    public static final int defaultInt;
    public static final long defaultLong;

    static {
        // Integer.MIN_VALUE packed into both the high and the low 32 bits
        long value = Integer.MIN_VALUE;
        // The mask drops sign extension, giving 0x8000000080000000 rather than 0xFFFFFFFF80000000.
        defaultLong = value & 0xffffffffL | value << 32;
        defaultInt = 0;
    }
}
