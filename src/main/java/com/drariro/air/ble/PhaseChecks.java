/*
 * Classifies an integer phase: 1 or 2 is first, 2 or 3 is second, 4 is final, so 2 counts as both
 * first and second.
 */
package com.drariro.air.ble;

public class PhaseChecks {
    public PhaseChecks() {
    }

    protected static boolean isFirstPhase(int phase) {
        return phase == 1 || phase == 2;
    }

    protected static boolean isSecondPhase(int phase) {
        return phase == 3 || phase == 2;
    }

    protected static boolean isFinalPhase(int phase) {
        return phase == 4;
    }
}
