package com.ralbedor.fuyou.period;

public class PeriodConstants {
    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;
    /**
     * A mark this close to a period moves that period's start or end; a farther one starts a new period.
     */
    public static final long ADJUST_THRESHOLD = 10 * MILLIS_PER_DAY;
}
