/*
 * Plain mutable holder for a typed packet with three parameter bytes and a 1440-byte payload
 * buffer.
 */
package com.drariro.air.ble;

public class DataPacket 
{
    public byte type;
    public byte subType;
    public byte param1;
    public byte param2;
    public byte param3;
    public byte[] payload = new byte[1440];
    public int offset;
    public int size;
    public int total;
    public int count;
    public boolean valid;
}
