package com.ralbedor.fuyou.period;

import java.io.Serializable;

/**
 * One menstruation period: its first and last day (millis at midnight), its length in days and the
 * cycle in days.
 */
public class MenstruationModel implements Serializable {
    private long startTime;
    private long endTime;
    private int periodDays;
    private int cycle;
    private long lastPeriodTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getPeriodDays() {
        return periodDays;
    }

    public void setPeriodDays(int periodDays) {
        this.periodDays = periodDays;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setLastPeriodTime(long lastPeriodTime) {
        this.lastPeriodTime = lastPeriodTime;
    }
}
