/*
 * Declares callbacks for device events; subclasses must implement the ten abstract ones, while the
 * five with empty bodies need overriding only when wanted.
 */
package com.drariro.air.ble;

import java.util.ArrayList;

public abstract class DeviceCallback {


    public abstract void onStart();
    public abstract void onStatus(byte status);
    public abstract void onTransfer(long steps, long calories, long distance, long battery);
    public abstract void onConfigWritten(ConfigTag status);
    public abstract void onConfigRead(ConfigTag config);
    public abstract void onSettingsRead(ScanSettings config);
    public abstract void onPacket(DataPacket data);
    public abstract void onLog(String date, long steps, long calories, long distance);
    public abstract void onDatesReceived(CalendarEntry[] list, int type);
    public abstract void onDisconnected();

    /**
     * Default no-op, so implementations that ignore raw bytes need not override it.
     */
    public void onBytes(byte[] value) {}
    public void onResult(boolean value) {}
    public void onListReceived(ArrayList list) {}
    public void onMessage(int code, String message) {}
    public void onProgressValue(int a, float b, String c) {}
}
