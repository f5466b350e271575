/*
 * Mutable settings holder whose getters and setters expose flags, a step length, a mode, an alarm
 * list and three device strings. Nothing is validated, and each setter simply replaces the stored
 * value. Defaults: anti-lost and press vibrate on, vibrate and lift wrist off.
 */
package com.drariro.air.ble;

import java.util.ArrayList;

public class ScanSettings {
    /**
     * Mode values; mode starts at 1, MODE_BOTH, and setMode stores any int without checking it
     * against these.
     */
    public static final int MODE_BOTH = 1;
    public static final int MODE_NONE = 0;
    public static final int MODE_ONLY = 2;
    private boolean vibrate = false;
    private boolean antiLost = true;
    private boolean pressVibrate = true;
    /**
     * Defaults to 100; this class applies no unit to it.
     */
    private int stepLength = 100;
    /**
     * Stays null until setAlarms is called, so getAlarms may return null.
     */
    private ArrayList alarms = null;
    private boolean liftWrist = false;
    private int mode = 1;
    /**
     * Strings start empty rather than null, so their getters return "" until set.
     */
    private String deviceName = "";
    private String deviceId = "";
    private String softwareVersion = "";

    public ScanSettings() {
    }

    public void setStepLength(int value) {
        stepLength = value;
    }

    public void setDeviceName(String value) {
        deviceName = value;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getAlarms.
     */
    public void setAlarms(ArrayList list) {
        alarms = list;
    }

    public void setVibrate(boolean enable) {
        vibrate = enable;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setMode(int value) {
        mode = value;
    }

    public void setDeviceId(String value) {
        deviceId = value;
    }

    public void setAntiLost(boolean enable) {
        antiLost = enable;
    }

    public boolean isAntiLost() {
        return antiLost;
    }

    public void setSoftwareVersion(String value) {
        softwareVersion = value;
    }

    public void setPressVibrate(boolean enable) {
        pressVibrate = enable;
    }

    public boolean isPressVibrate() {
        return pressVibrate;
    }

    public int getStepLength() {
        return stepLength;
    }

    public void setLiftWrist(boolean value) {
        liftWrist = value;
    }

    public ArrayList getAlarms() {
        return alarms;
    }

    public boolean isLiftWrist() {
        return liftWrist;
    }

    public int getMode() {
        return mode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }
}
