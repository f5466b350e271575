package com.drariro.air.ble;

import java.util.ArrayList;

/**
 * A plain holder with no validation. Setters store the given references as they are.
 */
public class ScanSettings {
    public static final int MODE_BOTH = 1;
    public static final int MODE_NONE = 0;
    public static final int MODE_ONLY = 2;
    private boolean enabled = false;
    private boolean checkEnabled = true;
    private boolean writeEnabled = true;
    private int progress = 100;
    /**
     * Stays null until setItems is called, so getItems may return null.
     */
    private ArrayList items = null;
    private boolean busy = false;
    /**
     * The default of 1 equals MODE_BOTH. setMode accepts any int, not only the MODE_ constants.
     */
    private int mode = 1;
    private String path = "";
    private String name = "";
    private String tag = "";

    public ScanSettings() {
    }

    public void setProgress(int value) {
        progress = value;
    }

    public void setPath(String value) {
        path = value;
    }

    public void setItems(ArrayList list) {
        items = list;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setMode(int value) {
        mode = value;
    }

    public void setName(String value) {
        name = value;
    }

    public void setCheckEnabled(boolean enable) {
        checkEnabled = enable;
    }

    public boolean isCheckEnabled() {
        return checkEnabled;
    }

    public void setTag(String value) {
        tag = value;
    }

    public void setWriteEnabled(boolean enable) {
        writeEnabled = enable;
    }

    public boolean isWriteEnabled() {
        return writeEnabled;
    }

    public int getProgress() {
        return progress;
    }

    public void setBusy(boolean value) {
        busy = value;
    }

    public ArrayList getItems() {
        return items;
    }

    public boolean isBusy() {
        return busy;
    }

    public int getMode() {
        return mode;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }
}
