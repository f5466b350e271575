/*
 * Pairs a name with a byte array for display.
 */
package com.drariro.air.ble;

import java.util.Arrays;

public class NamedBytes {
    public byte[] data;
    public String name;
    
    public NamedBytes(final String value, final byte[] array) {
        this.data = array;
        this.name = value;
    }
    
    @Override
    public String toString() {
        // Prints as name:[1, 2]; if either field is null, it returns null.
        if (this.data == null || this.name == null) {
            return null;
        }
        return String.valueOf(this.name) + ":" + Arrays.toString(this.data);
    }
}
