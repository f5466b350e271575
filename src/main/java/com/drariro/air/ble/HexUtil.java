/*
 * Converts between bytes and uppercase hex text for the upgrade frames and logs.
 */
package com.drariro.air.ble;

public final class HexUtil {

    protected static String toHexByte(byte b) {
        String result = new String();
        result = result + Integer.toHexString(b & 0xff);
        
        // Pads single digits, so 5 gives 05, and -1, masked to 255, gives FF.
        if(result.length() == 1) result = "0" + result;
        result = result.toUpperCase();
        
        return result;
    }
    
    public static String toHexString(byte[] b) {
        String result = new String();
        result = toHexRange(b, 0, b.length);
        
        return result;
    }
    
    private static String toHexRange(byte[] b, int start, int length) {
        String result = new String();
        // Appends two digits per byte; an empty range gives an empty string.
        for(int i=start; i<start + length; i++) {
            result = result + toHexByte(b[i]);
        }
        
        if(result.length() == 1) result = "0" + result;
        
        return result;
    }

    // Convert a hex string to bytes; returns null for empty or odd-length input.
    protected static byte[] fromHexString(String hex) {
        // Make sure the length of hex string is even number.
        byte[] result = null;
        if(hex != null && hex.length() != 0 && hex.length() % 2 == 0) {
            result = new byte[hex.length() / 2];
            StringBuffer sb = new StringBuffer(hex);
            for(int i=0; i<sb.length()-1; i+=2) {
                String a = hex.substring(i, i + 2);
                // Parses each pair in base 16: F3 is 243, which the cast stores as -13. A non-hex
                // pair makes Integer.parseInt throw NumberFormatException.
                result[i/2] = (byte) Integer.parseInt(a, 16);
            }
        }
        return result;
    }
}
