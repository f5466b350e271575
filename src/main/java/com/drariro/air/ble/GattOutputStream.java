/*
 * Sends queued frames to a BLE characteristic in writes of at most 20 bytes, with one write in
 * flight at a time. write queues a frame and starts it when idle. Each later chunk or frame goes
 * out only when sendNext is called, which the stream itself does only from write. Each chunk arms
 * a 10-second TimeoutTask that clears busy and drops the queue unless a newer chunk replaces it.
 */
package com.drariro.air.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Timer;

public class GattOutputStream extends OutputStream {

    /**
     * Bytes of the current frame still waiting in buffer; while above 0, they are sent before any
     * queued frame.
     */
    int pendingLength;
    ArrayList queue;
    private byte[] chunk;
    boolean busy = false;
    private Timer timeoutTimer = null;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;
    public static boolean writeWithResponse = false;
    /**
     * Holds the tail of the current frame after its first 20 bytes, so frames of up to 1044 bytes
     * fit.
     */
    private byte[] buffer;
    
    public GattOutputStream(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean writeWithResponse) {
        queue = new ArrayList();
        this.gatt = gatt;
        this.characteristic = characteristic;
        buffer = new byte[1024];
        GattOutputStream.writeWithResponse = writeWithResponse;
    }
    
    private void sendChunk(byte[] data, int length) {
        if(characteristic == null || gatt == null || data == null) return;

        // Splits off 20 bytes and moves the rest to the front of buffer; arraycopy handles the
        // overlap when data is buffer itself. A 134-byte frame goes out as six 20-byte chunks and
        // a final 14.
        if(length > 20) {
            chunk = new byte[20];
            pendingLength = length - 20;

            System.arraycopy(data, 0, chunk, 0, 20);
            System.arraycopy(data, 20, buffer, 0, pendingLength);
        } else {
            chunk = new byte[length];
            pendingLength = 0;

            System.arraycopy(data, 0, chunk, 0, length);
        }
        busy = true;
        characteristic.setValue(chunk);
        gatt.writeCharacteristic(characteristic);
        TimeoutTask timer = new TimeoutTask(GattOutputStream.this);
        try {
            // Cancels the previous chunk's timer so only the newest write can time out.
            if(timeoutTimer != null) timeoutTimer.cancel();
            timeoutTimer = new Timer();            // 启动定时器
            timeoutTimer.schedule(timer, 10000);   // 定时器没被重新设置取消，10s之后执行
        } catch(Exception e) {}
                
    }
    
    public void sendNext() {
        if(pendingLength > 0) {
            sendChunk(buffer, pendingLength);
            return;
        }
        
        byte[] data = null;
        
        // busy is cleared under the queue lock, so a frame queued meanwhile is either taken here
        // or finds busy false and is sent by its writer.
        synchronized(queue) {
            if(queue.size() > 0)
            {
                data = ((byte[]) queue.get(0));
                queue.remove(0);
            }
            else
            {
                busy = false;
            }
        }
        
        if(data != null)
        {
            sendChunk(data, data.length);
        }
    }
    
    @Override
    public void write(int oneByte) {
        return;
    }
    
    @Override
    public void write(byte[] buffer) throws IOException {
        // OutputStream's default hands the whole array to write(byte[], int, int), which queues
        // it.
        super.write(buffer);
    }
    
    @Override
    public void write(byte[] buffer, int offset, int count) {
        synchronized(queue)
        {
            // The array itself is queued whole, as sendFrame's calls with offset 0 and the full
            // length expect.
            queue.add(buffer);
            if(!busy) sendNext();
        }
    }
}
