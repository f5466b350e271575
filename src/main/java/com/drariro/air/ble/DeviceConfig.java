/*
 * Holds a toggle, an hour and minute defaulting to 8:30, and a dash-separated schedule string.
 */
package com.drariro.air.ble;

public class DeviceConfig {
    public boolean enabled = false;
    public int hour = 8;
    public int minute = 30;
    public String schedule = "0-1-1-1-1-1-0";
    
    public DeviceConfig() {
    }
}
