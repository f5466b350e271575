/*
 * Drives GattOutputStream and FirmwareUpgrader over a Robolectric GATT connection whose
 * characteristic writes are logged. The connect fixture's callback acts as the device: each
 * completed write is recorded and, when deviceCompletesWrites is on, releases the next chunk
 * through sendNext(); otherwise the test calls sendNext() itself. sent() joins everything logged
 * into one hex string and empties the log, so each assertion sees only the bytes since the last
 * one.
 */
package com.drariro.air.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GattOutputStream and FirmwareUpgrader on Robolectric's BluetoothGatt, called as in the README. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<byte[]> writes = new ArrayList<>();
    private final List<String> progress = Collections.synchronizedList(new ArrayList<String>());
    private final CountDownLatch checksummed = new CountDownLatch(1);
    private GattOutputStream out;
    /**
     * Off by default so the chunking test releases each chunk by hand; loadFirmware turns it on so
     * frames flow without help.
     */
    private boolean deviceCompletesWrites;

    @Before
    public void connect() {
        BluetoothGatt gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
                .connectGatt(context, false, new BluetoothGattCallback() {
                    @Override
                    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                        writes.add(characteristic.getValue());
                        if (deviceCompletesWrites) out.sendNext();
                    }
                });
        BluetoothGattService service = new BluetoothGattService(Parser.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(Parser.SECONDARY_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // The service has to be registered with the shadow before discoverServices(), or
        // getService() would find nothing and the characteristic lookup for the stream would fail.
        shadowOf(gatt).addDiscoverableService(service);
        gatt.discoverServices();
        out = new GattOutputStream(gatt, gatt.getService(Parser.SERVICE_UUID).getCharacteristic(Parser.SECONDARY_UUID), false);
    }

    private String sent() {
        StringBuilder hex = new StringBuilder();
        for (byte[] chunk : writes) hex.append(HexUtil.toHexString(chunk));
        writes.clear();
        return hex.toString();
    }

    @Test
    public void frameGoesOutIn20ByteChunksEachAfterTheLastOneCompletes() {
        byte[] frame = new byte[45];
        for (int i = 0; i < frame.length; i++) frame[i] = (byte) i;
        out.write(frame, 0, frame.length);
        out.write(new byte[]{1, 2}, 0, 2);
        // Only the first 20-byte chunk of the 45-byte frame goes out; the rest and the 2-byte
        // frame wait for completions reported through sendNext().
        assertEquals(1, writes.size());
        out.sendNext();
        out.sendNext();
        assertEquals(3, writes.size());
        // The third sendNext() finishes the 20 + 20 + 5 split, so the queued 2-byte frame then
        // goes out as its own chunk.
        out.sendNext();
        assertEquals(Arrays.asList(20, 20, 5, 2), Arrays.asList(writes.get(0).length, writes.get(1).length,
                writes.get(2).length, writes.get(3).length));
        assertEquals(HexUtil.toHexString(frame) + "0102", sent());
        // With the queue empty this sendNext() leaves the stream idle, so the next one-byte write
        // is sent at once.
        out.sendNext();
        out.write(new byte[]{3}, 0, 1);
        assertEquals("03", sent());
    }

    @Test
    public void timeoutDropsTheUnsentRestSoTheNextFrameGoesOutAtOnce() {
        out.write(new byte[45], 0, 45);
        out.write(new byte[3], 0, 3);
        sent();
        // After the first 20-byte chunk, the timeout discards the other 25 bytes and the queued
        // 3-byte frame, which is why only 07 follows.
        new TimeoutTask(out).run();
        out.write(new byte[]{7}, 0, 1);
        assertEquals("07", sent());
    }

    /**
     * Writes two hex records whose data bytes run 1 to 200, loads the file, waits for the success
     * report, then answers the frame sent during loading, leaving the first block written but
     * unread.
     */
    private FirmwareUpgrader loadFirmware() throws Exception {
        deviceCompletesWrites = true;
        StringBuilder hex = new StringBuilder();
        for (int record = 0; record < 2; record++) {
            hex.append(":64000000");
            for (int i = 1; i <= 100; i++) hex.append(HexUtil.toHexByte((byte) (record * 100 + i)));
            hex.append("00\n");
        }
        File file = new File(context.getCacheDir(), "firmware.hex");
        Files.write(file.toPath(), (hex + ":00000001FF\n").getBytes());

        FirmwareUpgrader upgrader = new FirmwareUpgrader(context, out);
        upgrader.setListener((code, message, percent) -> {
            progress.add(message + " " + percent);
            if (code == FirmwareUpgrader.SUCCESS_CODE) checksummed.countDown();
        });
        upgrader.loadFirmware(file.getPath());
        assertTrue(checksummed.await(5, TimeUnit.SECONDS));
        assertEquals("F33F020173F44F", sent());
        // This reply makes the upgrader write the first block, which each test reads next.
        upgrader.onFrameReceived(HexUtil.fromHexString("F33F020161F44F"));
        return upgrader;
    }

    /**
     * Expected block frame for image bytes from+1 to to: a count byte of to - from + 1, then 00,
     * then the bytes. block(0, 128) starts 8100 and carries 01 to 80; block(128, 200) starts 4900
     * and carries 81 to C8.
     */
    private static String block(int from, int to) {
        StringBuilder hex = new StringBuilder(HexUtil.toHexByte((byte) (to - from + 1)) + "00");
        for (int i = from + 1; i <= to; i++) hex.append(HexUtil.toHexByte((byte) i));
        return "F33F" + hex + "F44F";
    }

    @Test
    public void upgradeSendsTheImageBlockByBlockAsTheDeviceRepliesAndReports100() throws Exception {
        FirmwareUpgrader upgrader = loadFirmware();
        assertEquals(block(0, 128), sent());
        // Each reply of this form moves the upgrader on to the next block, or to the frame after
        // the last.
        upgrader.onFrameReceived(HexUtil.fromHexString("F33F020066F44F"));
        assertEquals(block(128, 200), sent());
        upgrader.onFrameReceived(HexUtil.fromHexString("F33F020066F44F"));
        assertEquals("F33F030131C8F44F", sent());
        upgrader.onFrameReceived(HexUtil.fromHexString("F33F020065F44F"));
        assertEquals("F55F02A000F66F", sent());
        assertEquals(Arrays.asList("得出校验：C8 0", "indatatrans 100", "CHECK DATA 100", "SUCCESS! 100"), progress);
    }

    @Test
    public void checkErrorEndsTheTransferAndTheNextReplyStartsTheImageAgain() throws Exception {
        FirmwareUpgrader upgrader = loadFirmware();
        sent();
        // A different reply after the first block stops the transfer: nothing more is written and
        // the last report is CHECK ERROR 100.
        upgrader.onFrameReceived(HexUtil.fromHexString("F33F020133F44F"));
        assertEquals("", sent());
        assertEquals("CHECK ERROR 100", progress.get(progress.size() - 1));
        // The next reply of the go-on form sends the image from its first block again rather than
        // continuing.
        upgrader.onFrameReceived(HexUtil.fromHexString("F33F020066F44F"));
        assertEquals(block(0, 128), sent());
    }
}
