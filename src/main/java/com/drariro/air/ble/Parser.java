/*
 * Parses and produces the binary protocol of a Bluetooth LE wearable, after checking a licence
 * that also sets which features are allowed. The constructor reads and checks the licence asset,
 * then sets up the frame buffers, the GATT writer and the CommandBuilder; no command is sent
 * before it completes. Notification chunks go into handleNotification, which rebuilds whole frames
 * in one of two buffers, depending on the characteristic. It then hands them to native decoders
 * and to the DeviceCallback set through setListener. Outgoing requests are built by CommandBuilder
 * and written through send. handleCharacteristicRead calls sendNext on the output stream bound to
 * the acknowledged characteristic.
 */
package com.drariro.air.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class Parser {
    /**
     * Notifications on WRITE_CHARACTERISTIC_UUID feed the command-frame path and those on
     * DATA_SERVICE_UUID feed the second-frame path. Reads of NOTIFY_CHARACTERISTIC_UUID and
     * SECONDARY_UUID are routed to the two output streams in handleCharacteristicRead.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffE0-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA_SERVICE_UUID = UUID.fromString("0000ffE2-0000-1000-8000-00805f9b34fb");
    public static final UUID SECONDARY_UUID = UUID.fromString("0000ffE1-0000-1000-8000-00805f9b34fb");
    public static String WRITE_CHARACTERISTIC_UUID_STR = "0000fff2-0000-1000-8000-00805f9b34fb";
    public static String NOTIFY_CHARACTERISTIC_UUID_STR = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString(WRITE_CHARACTERISTIC_UUID_STR);
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString(NOTIFY_CHARACTERISTIC_UUID_STR);
    public static final String VERSION = "3.1.0";

    /**
     * Output stream for the characteristic given to the constructor; every outgoing command from
     * send passes through it.
     */
    private GattOutputStream writer;
    /**
     * True once the 8-byte header of the current command frame has arrived and frameLength has
     * been read from it; it is cleared when the frame completes or is dropped.
     */
    private boolean frameStarted;
    /**
     * Number of bytes collected so far in receiveBuffer for the frame being rebuilt.
     */
    private int receivePos;
    private byte[] receiveBuffer;
    /**
     * Holds the last complete command frame; dispatch and parseDeviceSettings both read this
     * shared array, so it is only valid until the next frame completes.
     */
    private byte[] frameBuffer;
    /**
     * Total frame length, header included, taken big-endian from bytes 6 and 7 of the header.
     */
    private int frameLength;
    private CommandBuilder commandBuilder;
    private DeviceCallback listener;
    /**
     * One read of the licence asset fills at most these 512 bytes.
     */
    private byte[] licenceBuffer = new byte[512];
    /**
     * Set only as the last step of the constructor; send writes nothing while it is false.
     */
    private boolean initialized = false;
    /**
     * Licence category; PhaseChecks tests it to decide which features and callbacks are allowed.
     */
    private int category = 0;
    /**
     * Licence dfu value, kept at 0 when the licence has no such field.
     */
    protected int dfu = 0;

    static {
        // Loads the native library that backs Aes, encrypt and the frame decoders; it runs before
        // any instance exists, so no native method is called without it.
        System.loadLibrary("parser-air");
    }

    public Parser(BluetoothGatt gatt,
                  BluetoothGattCharacteristic characteristic,
                  Context context) throws Exception {
        // The licence is an app asset named after the package; if the open throws, the exception
        // is swallowed and the null check below raises the error instead.
        InputStream is = null;
        try {
            is = context.getAssets().open(context.getPackageName() + "_licence.mil");
        } catch (Exception ex) {
        }

        if (is == null) throw new Exception("licence not found:" + context.getPackageName() + "_licence.mil");

        // Only what a single read returns is used; read gives -1 only at end of stream, so an
        // empty asset is rejected here.
        int len = is.read(licenceBuffer);
        if (len < 0) throw new Exception("licence empty");
        byte[] buffer = new byte[len];
        System.arraycopy(licenceBuffer, 0, buffer, 0, len);
        // The licence bytes go through the native Aes routine with flag 1, and the result is
        // parsed as JSON text in the platform default charset.
        byte[] result = Aes(buffer, 1);
        JSONObject o = new JSONObject(new String(result));
        if (!o.has("type")) throw new Exception("licence miss value");
        // Licences whose type is 1 skip the expiry check; for any other type, the Invaluable value
        // is compared with today's date written as an eight-digit yyyyMMdd number, so a smaller
        // value means the licence has expired.
        if (o.optInt("type", 0) != 1) {
            if (o.optLong("Invaluable", 0) < Integer.valueOf(new SimpleDateFormat("yyyyMMdd").format(new Date())))
                throw new Exception("licence time out");
        }
        category = o.optInt("category", 0);
        dfu = o.optInt("dfu", 0);
        // The licence must name this app's package in its packet field; the check comes after
        // category and dfu are read, but a mismatch still aborts construction.
        if (!context.getPackageName().equals(o.optString("packet"))) throw new Exception("licence packet error");

        // Both 1024-byte buffers put a ceiling on the frame length accepted by handleNotification.
        frameStarted = false;
        frameBuffer = new byte[1024];
        receiveBuffer = new byte[1024];
        frameLength = 0;
        receivePos = 0;
        writer = new GattOutputStream(gatt, characteristic, false);
        commandBuilder = new CommandBuilder(context, this);
        initialized = true;
    }

    /**
     * Returns the byte as exactly eight binary digits. Integer.toBinaryString sign-extends
     * negative bytes to 32 digits, and taking the last 8 characters of the zero-padded string
     * undoes that. For example, 5 gives "101", which becomes "00000101", and -128 gives a 32-digit
     * string whose last eight digits are "10000000". A non-negative byte has at most 7 digits, so
     * the padding branch runs for every input.
     */
    private static String toBinaryByte(byte b) {
        String valueString = Integer.toBinaryString(b);
        int len = valueString.length();
        if (len < 8 || b < 0)
            valueString = ("00000000" + valueString).substring(len, len + 8);
        return valueString;
    }

    private native byte[] Aes(byte[] bytes, int flag);

    /**
     * Writes are skipped silently before initialisation, and write exceptions are printed and
     * swallowed, so callers never learn that a send failed.
     */
    private void send(byte[] bytes) {
        if (initialized) {
            try {
                writer.write(bytes, 0, bytes.length);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The native getSecretCode gives the checked length len. The first len-2 bytes are copied into
     * a len-byte buffer whose last two bytes stay zero, the buffer goes through the native
     * encrypt, and the last two bytes of the result must equal the frame's last two bytes. Any
     * exception, such as a len below 2 or beyond the frame, yields false.
     */
    private boolean verifyChecksum(final byte[] frame) {
        try {
            int len = getSecretCode(frame);
            byte[] buffer = new byte[len];
            System.arraycopy(frame, 0, buffer, 0, len - 2);
            byte[] secret = encrypt(buffer);
            if (secret[len - 2] == frame[len - 2] && secret[len - 1] == frame[len - 1])
                return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Acknowledges a received frame with an ack built for value 0; the device-data branches of
     * handleNotification call this after handling a frame.
     */
    private void sendAck() {
        send(commandBuilder.buildAck((byte) 0));
    }

    protected native byte[] encrypt(final byte[] frame);

    private native int getSecretCode(final byte[] frame);
    private native int getDetailCode(final byte[] frame);

    private native int getCurrentStep(final byte[] frame);
    private native int getCurrentCal(final byte[] frame);
    private native int getCurrentDis(final byte[] frame);
    private native CalendarEntry[] getRawSteps(final byte[] frame);

    private native int getCurrentBat(final byte[] frame);
    private native DataPacket getSleepParser(final byte[] frame);

    // Scans the settings frame for 0x9e-tagged entries and reports them to the listener
    private void parseDeviceSettings() {
        ScanSettings settings = new ScanSettings();
        HashMap<String, Object> hashMap = new HashMap<>();

        String oneAlarmWeek;
        String twoAlarmWeek;

        // Entries are scanned from index 10 up to the frame length minus 4. With length bytes 0x00
        // and 0x40, that is 64 - 4 = 60, so indexes 10 to 59 are searched. Each entry starts with
        // 0x9e, then a tag id at i+1, a length at i+2 and the value from i+3.
        int end = ((frameBuffer[6] & 0xff) << 8) + (frameBuffer[7] & 0xff) - 4;
        int i = 10;
        String no = "";
        // Each tag gets its own full scan, and only the first match is used because of the break.
        for (; i < end; ++i) if ((frameBuffer[i] & 0xff) == 0x9e) {
            if ((frameBuffer[i + 1] & 0xff) == 0x04) {
                int stepLength = frameBuffer[i + 2 + 1] & 0xff;
                hashMap.put("steplen", stepLength);
                settings.setStepLength(stepLength);
                break;
            }
        }

        for (i = 10; i < end; ++i) if ((frameBuffer[i] & 0xff) == 0x9e) {
            if ((frameBuffer[i + 1] & 0xff) == 0x05) {
                // The raw byte is signed, so only a value of exactly 1 turns vibration on.
                int enabled = frameBuffer[i + 2 + 1];
                byte[] Vibrate = new byte[1];
                System.arraycopy(frameBuffer, i+2+1, Vibrate, 0, Vibrate.length);
                hashMap.put("Vibrate", Vibrate[0]);
                settings.setVibrate(enabled == 1);
                break;
            }
        }

        for (i = 10; i < end; ++i) if ((frameBuffer[i] & 0xff) == 0x9e) {
            if ((frameBuffer[i + 1] & 0xff) == 0x07) {
                // The alarm entry holds two triples of flag, hour and minute at i+3..i+5 and
                // i+6..i+8; a flag of exactly 1 means enabled.
                byte oneAlarmflag = frameBuffer[i+2+1];
                byte oneAlarmHour = frameBuffer[i+2+2];
                byte oneAlarmMinute = frameBuffer[i+2+3];

                DeviceConfig firstAlarm = new DeviceConfig();
                DeviceConfig secondAlarm = new DeviceConfig();
                firstAlarm.hour = oneAlarmHour;
                firstAlarm.minute = oneAlarmMinute;
                firstAlarm.enabled = oneAlarmflag == 0x01;


                byte twoAlarmflag = frameBuffer[i+2+3+1];
                byte twoAlarmHour = frameBuffer[i+2+3+2];
                byte twoAlarmMinute = frameBuffer[i+2+3+3];

                secondAlarm.hour = twoAlarmHour;
                secondAlarm.minute = twoAlarmMinute;
                secondAlarm.enabled = twoAlarmflag == 0x01;

                // An optional weekday entry must follow directly at i+9, tagged 0x9e then 0x23,
                // with one schedule byte per alarm at i+11 and i+12; without it, both schedules
                // stay unset.
                if((frameBuffer[i+2+3+3+1] & 0xff) == 0x9e && frameBuffer[i+2+3+3+2] == 0x23){
                    String one = toBinaryByte(frameBuffer[i+2+3+3+3]);
                    String two =  toBinaryByte(frameBuffer[i+2+3+3+4]);

                    StringBuffer sb = new StringBuffer();
                    // Drops the top bit and joins the other seven digits with dashes; for example
                    // 0x41, or "01000001", becomes "1-0-0-0-0-0-1".
                    for(int k=1;k<one.length();k++){
                        sb.append(one.charAt(k));
                        if(k != one.length()-1){
                            sb.append("-");
                        }
                    }
                    oneAlarmWeek = sb.toString();
                    firstAlarm.schedule = oneAlarmWeek;

                    StringBuffer sb1 = new StringBuffer();
                    for(int k=1;k<two.length();k++){
                        sb1.append(two.charAt(k));
                        if(k != two.length()-1){
                            sb1.append("-");
                        }
                    }
                    twoAlarmWeek = sb1.toString();
                    secondAlarm.schedule = twoAlarmWeek;

                    hashMap.put("oneAlarmWeek", sb.toString());
                    hashMap.put("twoAlarmWeek", sb1.toString());
                }

                // Copies the six raw bytes of both triples, starting at the first flag.
                byte[] AlarmsSettings = new byte[6];
                System.arraycopy(frameBuffer, i+2+1, AlarmsSettings, 0, AlarmsSettings.length);
                hashMap.put("AlarmsSettings", AlarmsSettings);
                ArrayList<DeviceConfig> alarmsSettings = new ArrayList<>();
                alarmsSettings.add(firstAlarm);
                alarmsSettings.add(secondAlarm);
                settings.setAlarms(alarmsSettings);
                break;
            }
        }

        for (i = 10; i < end; ++i) if ((frameBuffer[i] & 0xff) == 0x9e) {
            if ((frameBuffer[i + 1] & 0xff) == 0x0d) {
                // In this entry the mode byte sits at i+4 and the lift-wrist flag at i+5, and
                // lift-wrist counts as on only when that byte is 1.
                hashMap.put("liftwrist", frameBuffer[i + 2 + 3]);
                hashMap.put("languge", frameBuffer[i + 2 + 2]);

                settings.setLiftWrist(frameBuffer[i + 2 + 3] == 0x01);
                settings.setMode(frameBuffer[i + 2 + 2]);
                break;
            }
        }

        for (i = 10; i < end; ++i) if ((frameBuffer[i] & 0xff) == 0x9e) {
            if ((frameBuffer[i + 1] & 0xff) == 0x10) {
                int enabled = frameBuffer[i + 2 + 1];
                hashMap.put("isAntiLost", enabled == 0x01);
                settings.setAntiLost(enabled == 0x01);
                break;
            }
        }

        for (i = 10; i < end; ++i) if ((frameBuffer[i] & 0xff) == 0x9e) {
            if ((frameBuffer[i + 1] & 0xff) == 0x25) {
                int pressVibrate = frameBuffer[i + 2 + 1];
                hashMap.put("pressVibrate", pressVibrate);
                settings.setPressVibrate(pressVibrate == 0x01);
                break;
            }
        }

        for (i = 10; i < end; ++i) if ((frameBuffer[i] & 0xff) == 0x9e) {
            if ((frameBuffer[i + 1] & 0xff) == 0x14) {
                no = "";
                // The length byte at i+2 bounds the loop, and a zero byte ends the name early;
                // each byte is cast to a char one by one, so bytes outside ASCII do not decode as
                // UTF-8. The setting is updated after each character, so it ends up holding the
                // full string.
                for (int k = 0; k < frameBuffer[i + 2]; k++) {
                    if (frameBuffer[i + 2 + 1 + k] == 0x0)
                        break;
                    no = no + (char) frameBuffer[i + 2 + 1 + k];
                    hashMap.put("deviceName", no);
                    settings.setDeviceName(no);
                }
                break;
            }
        }

        for (i = 10; i < end; ++i) if ((frameBuffer[i] & 0xff) == 0x9e) {
            // The device id is taken only when its length byte is exactly 0x10, that is 16
            // characters at most.
            if ((frameBuffer[i + 1] & 0xff) == 0x15 && (frameBuffer[i + 2] & 0xff) == 0x10) {
                no = "";
                for (int k = 0; k < frameBuffer[i + 2]; k++) {
                    if (frameBuffer[i + 2 + 1 + k] == 0x0)
                        break;
                    no = no + (char) frameBuffer[i + 2 + 1 + k];
                    hashMap.put("deviceId", no);
                    settings.setDeviceId(no);
                }
                break;
            }
        }

        for (i = 10; i < end; ++i) if ((frameBuffer[i] & 0xff) == 0x9e) {
            if ((frameBuffer[i + 1] & 0xff) == 0x16) {
                no = "";
                for (int k = 0; k < frameBuffer[i + 2]; k++) {
                    if (frameBuffer[i + 2 + 1 + k] == 0x0)
                        break;
                    no = no + (char) frameBuffer[i + 2 + 1 + k];
                    hashMap.put("hexVer", no);
                    settings.setSoftwareVersion(no);
                }
                break;
            }
        }

        for (i = 10; i < end; ++i) if ((frameBuffer[i] & 0xff) == 0x9e) {
            if ((frameBuffer[i + 1] & 0xff) == 0x17) {
                no = "";
                for (int k = 0; k < frameBuffer[i + 2]; k++) {
                    if (frameBuffer[i + 2 + 1 + k] == 0x0)
                        break;
                    no = no + (char) frameBuffer[i + 2 + 1 + k];
                }
                break;
            }
        }

        for (i = 10; i < end; ++i) if ((frameBuffer[i] & 0xff) == 0x9e) {
            if ((frameBuffer[i + 1] & 0xff) == 0x18) {
                no = "";
                for (int k = 0; k < frameBuffer[i + 2]; k++) {
                    if (frameBuffer[i + 2 + 1 + k] == 0x0)
                        break;
                    no = no + (char) frameBuffer[i + 2 + 1 + k];
                }
                break;
            }
        }

        for (i = 10; i < end; ++i) if ((frameBuffer[i] & 0xff) == 0x9e) {
            if ((frameBuffer[i + 1] & 0xff) == 0x19) {
                no = "";
                for (int k = 0; k < frameBuffer[i + 2]; k++) {
                    if (frameBuffer[i + 2 + 1 + k] == 0x0)
                        break;
                    no = no + (char) frameBuffer[i + 2 + 1 + k];
                }
                break;
            }
        }

        if (listener != null) listener.onSettingsRead(settings);
    }

    public void requestDeviceInfo() {
        send(commandBuilder.buildDeviceInfoRequest());
    }

    // Reassembles notification chunks into complete frames and dispatches them by command byte
    public void handleNotification(final BluetoothGattCharacteristic characteristic) {
        byte[] buffer = characteristic.getValue();
        int start = 0;
        int len = buffer.length;

        // The command-frame path listens on the characteristic named WRITE_CHARACTERISTIC_UUID.
        if (characteristic.getUuid().equals(WRITE_CHARACTERISTIC_UUID)) {
            if (null != this.receiveBuffer) {
                synchronized (this.receiveBuffer) {
                    try {
                        // A full buffer is emptied, and the chunk that arrived is discarded rather
                        // than stored.
                        if (this.receivePos >= this.receiveBuffer.length)
                            this.receivePos = 0;
                        else {
                            // If the chunk would pass the end of the buffer, arraycopy throws, and
                            // the catch below resets the frame state.
                            System.arraycopy(buffer, start, this.receiveBuffer, this.receivePos, len);
                            this.receivePos = this.receivePos + len;
                            // The header is read only once per frame, as soon as 8 bytes are
                            // present; a length larger than either 1024-byte buffer drops
                            // everything received so far.
                            if(!this.frameStarted && this.receivePos >= 8) {
                                this.frameLength = ((this.receiveBuffer[6] & 0xff) << 8) + (this.receiveBuffer[7] & 0xff);
                                if (this.frameLength > this.frameBuffer.length || this.frameLength > this.receiveBuffer.length) {
                                    this.receivePos = 0;
                                    return;
                                }
                                this.frameStarted = true;
                            }
                            // When the frame completes, bytes in the last chunk beyond frameLength
                            // are dropped, because receivePos restarts at 0.
                            if(this.frameStarted && (this.receivePos >= this.frameLength)) {
                                this.receivePos = 0;
                                this.frameStarted = false;
                                System.arraycopy(this.receiveBuffer, 0, this.frameBuffer, 0, this.frameLength);
                                final byte[] frame = this.frameBuffer;
                                // Byte 8 is the command and byte 9 usually the subcommand; all
                                // branches shown return or break without touching receivePos
                                // again, except the checksum failure.
                                switch (frame[8] & 0xFF) {
                                    case 0x90:
                                        // The reported tag is rebuilt big-endian from bytes 10 and
                                        // 11, with 0x90 as its high byte; for example 0x90 then
                                        // 0x05 gives 0x9005.
                                        if((frame[9] == 0x01) && ((frame[10] & 0xff) == 0x90)) {
                                            if(listener != null)
                                                listener.onConfigWritten(ConfigTag.fromValue(((frame[10] & 0xff) << 8) + (frame[11] & 0xff)));
                                        }
                                        return;
                                    case 0x92:
                                        if(listener != null)
                                            listener.onConfigWritten(ConfigTag.TAG_CTRL_SHUTDOWN);
                                        return;
                                    case 0x9e:
                                        // Subcommand 0 reports which config tag was read, taken
                                        // from bytes 10 and 11; subcommand 1 carries the full
                                        // settings list parsed from the shared frameBuffer.
                                        switch (frame[9]) {
                                            case 0:
                                                if(listener != null) {
                                                    listener.onConfigRead(ConfigTag.fromValue(((frame[10] & 0xff) << 8) + (frame[11] & 0xff)));
                                                }
                                                break;
                                            case 1:
                                                parseDeviceSettings();
                                                break;
                                        }
                                        return;
                                    // Command 4 is acknowledged before onStart fires.
                                    case 4:
                                        sendAck();
                                        if (listener != null)
                                            listener.onStart();
                                        return;
                                    case 8:
                                        // A failed checksum reports byte 9 through onStatus and
                                        // ends handling of this frame without sending an ack.
                                        if (!this.verifyChecksum(frame)) {
                                            if (listener != null)
                                                listener.onStatus(frame[9]);
                                            this.receivePos = 0;
                                            return;
                                        }

                                        switch (frame[9]) {
                                            case 0:
                                                if (listener != null)
                                                    listener.onDisconnected();
                                                break;
                                            case 1:
                                                if (verifyChecksum(frame)) {
                                                    // The year byte is an offset from 2000, and month
                                                    // and day follow it, giving a yyyy-MM-dd string; the
                                                    // totals come from the native decoders, and the ack
                                                    // is sent whether or not the check passes.
                                                    String date = String.format("%1$04d-%2$02d-%3$02d", Integer.valueOf((frame[11] & 0xff) + 2000),
                                                            Integer.valueOf(frame[12] & 0xff),
                                                            Integer.valueOf(frame[13] & 0xff));
                                                    long cal = getCurrentCal(frame);
                                                    long step = getCurrentStep(frame);
                                                    long dis = getCurrentDis(frame);
                                                    if (listener != null)
                                                        listener.onLog(date, step, cal, dis);
                                                }
                                                sendAck();
                                                break;
                                            case 2:
                                                if (verifyChecksum(frame)) {
                                                    // The native detail code plus the 12 header bytes
                                                    // gives the length of the prefix handed to
                                                    // getRawSteps. Raw entries reach the listener only
                                                    // for second-phase categories, and the ack is sent
                                                    // only when the checksum holds.
                                                    int count = getDetailCode(frame) + 12;
                                                    byte[] one = new byte[count];
                                                    System.arraycopy(frame, 0, one, 0, count);

                                                    if(PhaseChecks.isSecondPhase(category) && listener != null) {
                                                        CalendarEntry[] entries = getRawSteps(one);
                                                        listener.onDatesReceived(entries, entries != null ? entries.length : 0);
                                                    }
                                                    sendAck();
                                                }
                                                break;
                                            case 3:
                                                if (verifyChecksum(frame)) {
                                                    // Current battery, calories, steps and distance all
                                                    // come from the native decoders on the same frame
                                                    // and are reported in a single onTransfer call.
                                                    int b = getCurrentBat(frame);
                                                    int cal = getCurrentCal(frame);
                                                    int step = getCurrentStep(frame);
                                                    int dis = getCurrentDis(frame);
                                                    if (listener != null)
                                                        listener.onTransfer(step, cal, dis, b);
                                                }
                                                sendAck();
                                                break;
                                            case 4:
                                                // Sleep data comes in three pages of 120 bytes,
                                                // starting at frame offset 11, which fill the
                                                // 360-byte sleepBuffer in order. Pages 1 and 2 each
                                                // request the next page, and page 3 is parsed,
                                                // reported and followed by a history request. That
                                                // last step runs only when a listener is set.
                                                switch (frame[10]) {
                                                    case 1:
                                                        System.arraycopy(frame, 11, this.sleepBuffer, 0, 120);
                                                        send(commandBuilder.buildCommand((byte) 0x4, (byte) 0x2));
                                                        break;
                                                    case 2:
                                                        System.arraycopy(frame, 11, this.sleepBuffer, 120, 120);
                                                        send(commandBuilder.buildCommand((byte) 0x4, (byte) 0x3));
                                                        break;
                                                    case 3:
                                                        System.arraycopy(frame, 11, this.sleepBuffer, 240, 120);
                                                        if (listener != null) {
                                                            DataPacket result = getSleepParser(this.sleepBuffer);
                                                            listener.onPacket(result);
                                                            requestHistory();
                                                        }
                                                        break;
                                                }
                                                break;
                                            case 5:
                                                if (verifyChecksum(frame)) {
                                                }
                                                break;
                                            case 6:
                                                switch (frame[10] & 0xff) {
                                                    case 1:
                                                        // The payload length is the frame length minus 13
                                                        // bytes of framing. Each 28-byte record holds a
                                                        // 2-byte big-endian year, a month, a day and 24 data
                                                        // bytes. For example, a length of 69 gives 56 bytes,
                                                        // which are two records at frame offsets 11 and 39.
                                                        // Payloads of 24 bytes or fewer produce no list.
                                                        int count = ((frame[6] & 0xff) << 8) + (frame[7] & 0xff) - 13;
                                                        if(count > 24) {
                                                            byte[] packet = new byte[count];
                                                            System.arraycopy(frame, 11, packet, 0, packet.length);
                                                            ArrayList<NamedBytes> list = new ArrayList<>();
                                                            for(int i = 0; i < packet.length; i += 28) {
                                                                String title = String.format("%1$04d-%2$02d-%3$02d",
                                                                        ((frame[11 + i] & 0xff) << 8) + (frame[12 + i] & 0xff),
                                                                        frame[13 + i] & 0xff,
                                                                        frame[14 + i] & 0xff);

                                                                byte[] raw = new byte[24];
                                                                System.arraycopy(frame, 15 + i, raw, 0, raw.length );
                                                                list.add(new NamedBytes(title, raw));
                                                            }
                                                            if(PhaseChecks.isFirstPhase(category))
                                                            if (listener != null) listener.onListReceived(list);
                                                        }
                                                        break;
                                                    case 2:
                                                        // Only the low length byte is tested here; a value
                                                        // below 0x20 counts as a short progress frame, and
                                                        // byte 11 is reported when it is above zero, only
                                                        // for first-phase categories.
                                                        if((frame[7] & 0xff) < 0x20) {
                                                            if((frame[11] & 0xff) > 0) {
                                                                if(PhaseChecks.isFirstPhase(category))
                                                                if(listener != null) listener.onProgressValue(frame[11] & 0xff, 0f, "");
                                                            }
                                                            return;
                                                        }
                                                        for(int i = 0; i < (frame[12] & 0xff); i++) {
                                                            byte[] packet = new byte[20];
                                                            System.arraycopy(frame, 13 + i, packet, 0, packet.length);
                                                        }
                                                        break;
                                                }
                                        }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        this.receivePos = 0;
                        this.frameStarted = false;
                        ex.printStackTrace();
                    }
                }
            }
        }
        else if (characteristic.getUuid().equals(DATA_SERVICE_UUID)) {
            // The second path takes its length from byte 2 plus 5, that is 3 header bytes and 2
            // trailing bytes, so byte 2 = 4 gives a 9-byte frame. Unlike the command path, it has
            // no upper-bound check against its 1024-byte buffer.
            if (null != this.secondBuffer) {
                synchronized (this.secondBuffer) {
                    try {
                        if (this.secondBufferPos >= this.secondBuffer.length)
                            this.secondBufferPos = 0;
                        else {
                            System.arraycopy(buffer, start, this.secondBuffer, this.secondBufferPos, len);
                            this.secondBufferPos = this.secondBufferPos + len;
                            if(!this.secondFrameStarted && this.secondBufferPos >= 3) {
                                this.secondFrameLength = (this.secondBuffer[2] & 0xff) + 5;
                                this.secondFrameStarted = true;
                            }
                            if(this.secondFrameStarted && (this.secondBufferPos >= this.secondFrameLength)) {
                                this.secondBufferPos = 0;
                                this.secondFrameStarted = false;
                                System.arraycopy(this.secondBuffer, 0, this.secondFrameCopy, 0, this.secondFrameLength);
                                // A fresh copy of the frame goes to the firmware upgrader and to
                                // the listener, so they never hold the reused buffer.
                                final byte[] frame = new byte[secondFrameLength];
                                System.arraycopy(this.secondBuffer, 0, frame, 0, secondFrameLength);
                                if (upgrader != null) upgrader.onFrameReceived(frame);
                                // The first byte and the second-to-last byte are added as unsigned
                                // values; for example 240 + 251 = 491 selects the result branch.
                                // There, byte 3 must be 0xa0 and byte 4 = 1 reports success.
                                final int code = (frame[0] & 0xff) + (frame[frame.length - 2] & 0xff);
                                switch (code){
                                    case 491:
                                        if ((frame[3] & 0xFF) == 0xa0) {
                                            if (listener != null) {
                                                listener.onResult(frame[4] == 0x1);
                                            }
                                        }
                                        break;
                                    default:
                                        if (listener != null) {
                                            // For other frames, the payload between the 3-byte
                                            // header and the 2 trailing bytes is passed on.
                                            listener.onBytes(Arrays.copyOfRange(frame, 3, frame.length - 2));
                                        }
                                        break;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        this.secondBufferPos = 0;
                        this.secondFrameStarted = false;
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    public void sendConfig(ConfigTag tag, Object value) {
        send(commandBuilder.buildConfig(tag, value));
    }

    /**
     * Binds the upgrader that receives every second-path frame and the stream that
     * handleCharacteristicRead advances for SECONDARY_UUID; until this is called, neither is used.
     */
    public void registerCallback(FirmwareUpgrader upgrader, GattOutputStream output) {
        this.upgrader = upgrader;
        this.secondoutput = output;
    }

    public void setListener(final DeviceCallback l) {
        this.listener = l;
    }

    public void sendMessage(String name, String message) throws UnsupportedEncodingException {
        send(commandBuilder.buildMessage(name, message, false));
    }

    /**
     * Available only for final-phase licence categories; any other category gets
     * NoSuchMethodException, and nothing is sent.
     */
    public void sendMessageWithType(final String name, final String pkg, final int subtype) throws UnsupportedEncodingException, NoSuchMethodException {
        if (!PhaseChecks.isFinalPhase(category))
            throw new NoSuchMethodException("sendManagerMsg");
        send(commandBuilder.buildManagerMessage(name, pkg, subtype));
    }

    public void sendSettings(boolean enable, int hour, int minute, int step) {
        // Locks on this Parser so that settings sends do not overlap each other.
        synchronized (this) {
            send(commandBuilder.buildSettings(enable, hour, minute));
        }
    }

    public void onRawData(final byte[] data) {}

    /**
     * Heart-rate requests are limited to first-phase categories and throw otherwise.
     */
    public void readHeartRate() throws NoSuchMethodException {
        if (!PhaseChecks.isFirstPhase(category)) throw new NoSuchMethodException("readHeartRate");
        send(commandBuilder.buildHeartRateRequest());
    }

    /**
     * Only NOTIFY_CHARACTERISTIC_UUID and SECONDARY_UUID lead to a sendNext call; a SECONDARY read
     * before registerCallback does nothing.
     */
    public void handleCharacteristicRead(final BluetoothGattCharacteristic characteristic) {
        final UUID u = characteristic.getUuid();
        if(NOTIFY_CHARACTERISTIC_UUID.equals(u)) {writer.sendNext();}
        if(SECONDARY_UUID.equals(u)){if(null!=secondoutput)secondoutput.sendNext();}
    }

    public void sendMessageEncrypted(final String fixedTitle, final String originalData) throws UnsupportedEncodingException {
        send(commandBuilder.buildMessage(fixedTitle, originalData, true));
    }

    /**
     * Starts the three-page sleep transfer by asking for page 1; handleNotification asks for the
     * later pages.
     */
    public void requestSleepSync() {
        send(commandBuilder.buildCommand((byte) 4, (byte) 0x1));
    }

    /**
     * Also called automatically once all three sleep pages have been parsed.
     */
    public void requestHistory() {
        send(commandBuilder.buildHistoryRequest());
    }

    public void onReady() {}

    public void onDisconnected() {}

    private FirmwareUpgrader upgrader;
    private GattOutputStream secondoutput;
    /**
     * Receive state for the second-frame path, mirroring the command-path fields but kept separate
     * so the two characteristics never share a buffer.
     */
    private byte[] secondBuffer = new byte[1024];
    private int secondBufferPos;
    private int secondFrameLength;
    private boolean secondFrameStarted = false;
    private byte[] secondFrameCopy = new byte[1024];

    /**
     * Holds the three 120-byte sleep pages, which are passed together to getSleepParser.
     */
    private byte[] sleepBuffer = new byte[360];
}
