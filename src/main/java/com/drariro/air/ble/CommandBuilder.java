package com.drariro.air.ble;

import android.content.Context;

import java.io.UnsupportedEncodingException;

/**
 * Builds the main channel's frames in the layout Parser reads: bytes 6-7 the whole length (big
 * endian), 8 the command, 9 the sub-command, the payload from 10, then the 2-byte check that
 * Parser's encrypt fills in. Bytes 0-5 stay 0.
 */
class CommandBuilder {
    private Parser parser;

    CommandBuilder(Context context, Parser parser) {
        this.parser = parser;
    }

    byte[] buildCommand(byte command, byte sub, byte... payload) {
        byte[] frame = new byte[payload.length + 12];
        frame[6] = (byte) (frame.length >> 8);
        frame[7] = (byte) frame.length;
        frame[8] = command;
        frame[9] = sub;
        System.arraycopy(payload, 0, frame, 10, payload.length);
        return parser.encrypt(frame);
    }

    byte[] buildAck(byte status) {
        return buildCommand((byte) 4, (byte) 0, status);
    }

    /**
     * The command is the tag's high byte (0x9E, 0x90), or the tag itself when it has one byte
     * (0x92), as the device's answers carry them. The payload is tag, length, value.
     */
    byte[] buildConfig(ConfigTag tag, Object value) {
        byte[] v = value instanceof byte[] ? (byte[]) value
                : value instanceof Boolean ? new byte[]{(byte) ((Boolean) value ? 1 : 0)}
                : value instanceof Number ? new byte[]{((Number) value).byteValue()}
                : String.valueOf(value).getBytes();
        byte[] payload = new byte[v.length + 3];
        payload[0] = (byte) (tag.value >> 8);
        payload[1] = (byte) tag.value;
        payload[2] = (byte) v.length;
        System.arraycopy(v, 0, payload, 3, v.length);
        return buildCommand((byte) (tag.value > 0xff ? tag.value >> 8 : tag.value), (byte) 0, payload);
    }

    /**
     * Name and text in UTF-8, split by a 0 byte; sub-command 2 marks the encrypted form.
     */
    byte[] buildMessage(String name, String message, boolean encrypted) throws UnsupportedEncodingException {
        return buildCommand((byte) 0x0A, (byte) (encrypted ? 2 : 1), (name + "\0" + message).getBytes("UTF-8"));
    }

    byte[] buildManagerMessage(String name, String pkg, int subtype) throws UnsupportedEncodingException {
        return buildCommand((byte) 0x0B, (byte) subtype, (name + "\0" + pkg).getBytes("UTF-8"));
    }

    byte[] buildSettings(boolean enable, int hour, int minute) {
        return buildCommand((byte) 0x9E, (byte) 2, (byte) (enable ? 1 : 0), (byte) hour, (byte) minute);
    }

    /**
     * Requests carry the command and sub-command of the frames the device answers with: 8/6 heart
     * rate, 8/1 the logged days, 0x9E/1 the settings list.
     */
    byte[] buildHeartRateRequest() {
        return buildCommand((byte) 8, (byte) 6);
    }

    byte[] buildHistoryRequest() {
        return buildCommand((byte) 8, (byte) 1);
    }

    byte[] buildDeviceInfoRequest() {
        return buildCommand((byte) 0x9E, (byte) 1);
    }
}
