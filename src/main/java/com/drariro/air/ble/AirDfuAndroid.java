/*
 * Drives a firmware transfer of a hex file to a Bluetooth LE device through a control and a data
 * characteristic of one GATT service, with the step kept in the shared state field. loadHexFile
 * parses the file into records, works out the total data size and a check value, finds the
 * service, turns on control notifications and sets state 0. sendStart then writes 0x01 to control.
 * From there, control and data events routed to onCharacteristicNotify and onStatusNotify advance
 * the state. The order is: size, check value, a 0x03 command, then records sent in bursts of
 * blockSize, with progress reported to the listener.
 */
package com.drariro.air.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.UUID;

public class AirDfuAndroid {
	/**
	 * -1 means not ready. loadHexFile sets 0. The handlers then move it through 1, 2, 22 and 23
	 * while sending, and to 3 or 32 on the end replies.
	 */
	private int state = -1;
	private BluetoothGattService service;
	private UUID controlUuid;
	private UUID dataUuid;
    private UUID serviceUuid;
    private Context context;
	private ProgressListener listener;

	static {
		// Provides the bodies of checkAirI and checkAirII. If the library is missing, loading this
		// class fails with UnsatisfiedLinkError.
		System.loadLibrary("parser-air");
	}

	/**
	 * controlUuid is the control characteristic UUID and dataUuid the data one; all three strings must be
	 * valid UUID text or fromString throws.
	 */
	public AirDfuAndroid(Context ctx, ProgressListener listener, String serviceUuid, String dataUuid, String controlUuid,
                         Parser infos) {
		this.controlUuid = UUID.fromString(controlUuid);
		this.dataUuid = UUID.fromString(dataUuid);
        this.serviceUuid = UUID.fromString(serviceUuid);
		this.listener = listener;
        this.context = ctx;
        // The dfu value taken from infos gates loadHexFile: a value of 0 makes it throw.
        fileMode = infos.dfu;
	}

	/**
	 * Takes a running value plus a slice of data and returns the updated value. loadHexFile seeds
	 * it with 65535 and chains it over every type-0 record.
	 */
	private native int checkAirI(int check, byte[] data, int start, int length);

	private native int checkAirII(int check, byte[] data, int start, int length);

	public static final int STATUS_SUCCESS = 0;
	public static final int STATUS_FILE_ERROR = 2;
	public static final int STATUS_WAIT = 3;
	public static final int STATUS_START = 4;
	public static final int STATUS_ERROR = 5;
	public static final int STATUS_CHECK = 6;

	private int fileMode = 0;
	/**
	 * Both byte arrays are little-endian: checksumBytes holds the 16-bit check, sizeBytes the
	 * 32-bit totalSize.
	 */
	private byte[] checksumBytes = new byte[2];
	private byte[] sizeBytes = new byte[4];
	private int totalSize = 0;
	// each record: [0] = data length, [3] = record type, data from index 4
	private ArrayList hexRecords = new ArrayList();
	private int recordIndex = 0;
	private int sentBytes = 0;
	/**
	 * Up to this many records go out per burst: one when the burst starts, then pendingBlocks
	 * more.
	 */
	private int blockSize = 8;
	private int pendingBlocks = 0;

	public void sendStart(BluetoothGatt gatt) {
		// Needs service from loadHexFile, which alone sets state to 0.
		if (state == 0) {
			BluetoothGattCharacteristic control = service.getCharacteristic(controlUuid);
			control.setValue(new byte[] { 0x1 });
			gatt.writeCharacteristic(control);
			if (listener != null) {
				listener.onProgress(STATUS_START, "start check", 0);
			}
		}
	}

	/**
	 * For control events, the reply depends on state: state 0 sends the size, 1 sends the check
	 * value, 2 writes the block command and 22 starts the first burst. For data events in state
	 * 23, the current burst continues.
	 */
	public void onCharacteristicNotify(BluetoothGatt gatt, BluetoothGattCharacteristic ch) {
		if (controlUuid.equals(ch.getUuid())) {
			switch (state) {
			case 0: {
				BluetoothGattCharacteristic data = service.getCharacteristic(dataUuid);
				data.setValue(sizeBytes);
				gatt.writeCharacteristic(data);
				if (listener != null) {
					listener.onProgress(STATUS_CHECK, "check hex size", 0);
				}
				break;
			}
			case 1: {
				BluetoothGattCharacteristic data2 = service.getCharacteristic(dataUuid);
				data2.setValue(checksumBytes);
				gatt.writeCharacteristic(data2);
				if (listener != null) {
					listener.onProgress(STATUS_CHECK, "check hex value", 0);
				}
				break;
			}
			case 2: {
				// State changes before the write, so the control event that follows lands in case
				// 22.
				state = 22;
				// Writes 0x08, 0x08, 0x00 back to the same control characteristic.
				ch.setValue(new byte[] { 0x8, 0x8, 0 });
				gatt.writeCharacteristic(ch);
				break;
			}
			case 22: {
				state = 23;
				BluetoothGattCharacteristic data3 = service.getCharacteristic(dataUuid);
				byte[] t = null;
				byte[] rec = null;
				// send the next data record (type 0), skipping the others
				while (recordIndex < hexRecords.size()) {
					rec = (byte[]) hexRecords.get(recordIndex);
					if (rec[3] == 0) {
						++recordIndex;
						t = new byte[rec[0]];
						sentBytes += t.length;
						System.arraycopy(rec, 4, t, 0, rec[0]);
						break;
					} else {
						++recordIndex;
					}
				}
				if (t != null) {
					data3.setValue(t);
					gatt.writeCharacteristic(data3);
				}
				// One record has just been sent, so 7 more may follow in this burst.
				pendingBlocks = blockSize - 1;
				break;
			}
			default: {
				break;
			}
			}
		} else if (dataUuid.equals(ch.getUuid())) {
			switch (state) {
			case 23:
				// Each data event sends one more record until pendingBlocks reaches 0. The next
				// burst then waits for a 0x11 status in onStatusNotify. For example, 20 data
				// records go out as 8, 8 and 4.
				if (pendingBlocks > 0) {
					BluetoothGattCharacteristic data = service.getCharacteristic(dataUuid);
					byte[] t = null;
					byte[] rec = null;
					while (recordIndex < hexRecords.size()) {
						rec = (byte[]) hexRecords.get(recordIndex);
						if (rec[3] == 0) {
							++recordIndex;
							t = new byte[rec[0]];
							sentBytes += t.length;
							System.arraycopy(rec, 4, t, 0, rec[0]);
							break;
						} else {
							++recordIndex;
						}
					}
					if (t != null) {
						data.setValue(t);
						gatt.writeCharacteristic(data);
					}
					if (listener != null) {
						// Gives a whole percentage: 48 of 192 bytes gives 0.25 * 100 = 25.
						listener.onProgress(STATUS_SUCCESS, "data trans", (int) (((float) sentBytes / totalSize) * 100));
					}
					--pendingBlocks;
				}
				break;
			}
		}
	}

	/**
	 * Reads from the app assets when local is true, otherwise from the file system. A missing file
	 * is reported as STATUS_FILE_ERROR and the method returns without throwing. Read errors
	 * propagate as IOException.
	 */
	public void loadHexFile(String filePath, BluetoothGatt gatt, boolean local) throws IOException, ClassNotFoundException {
		if (fileMode == 0) {
			throw new java.lang.ClassNotFoundException("AirDfuAndroid");
		} else {
			InputStream inputStream = null;
			if (local) {
                try {
                    AssetManager am = context.getResources().getAssets();
                    inputStream = am.open(filePath);
                } catch (Exception e) {
                    listener.onProgress(STATUS_FILE_ERROR, "hex file not found", 0);
                    return;
                }
			} else {
                File file = new File(filePath);

                if(!file.exists()) {
                    listener.onProgress(STATUS_FILE_ERROR, "hex file not found", 0);
                    return;
                }
                inputStream = new FileInputStream(file);
    		}
			if (inputStream != null) {
				BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));
				String line = null;
				totalSize = 0;
				// A new load replaces the records of any earlier one and sends from the start.
				hexRecords.clear();
				recordIndex = 0;
				sentBytes = 0;
				state = -1;
				while ((line = rd.readLine()) != null) {
					// Drops each line's first character before hex decoding.
					hexRecords.add(HexUtil.fromHexString(line.substring(1, line.length())));
				}
				rd.close();
				// Both running values start at 65535, and only type-0 records feed them.
				int check = 65535;
				int check1 = 65535;
				byte rec[] = null;
				for (int i = 0; i < hexRecords.size(); ++i) {
					rec = (byte[]) hexRecords.get(i);
					if (rec[3] == 0) {
						totalSize += ((byte[]) hexRecords.get(i))[0];
						check1 = checkAirI(check1, rec, 4, rec[0]);
						check = checkAirII(check, rec, 4, rec[0]);
					}
				}
				// For example, totalSize 0x00012345 becomes the bytes 0x45, 0x23, 0x01, 0x00.
				sizeBytes[3] = (byte) (totalSize >>> 24);
				sizeBytes[2] = (byte) (totalSize >>> 16);
				sizeBytes[1] = (byte) (totalSize >>> 8);
				sizeBytes[0] = (byte) (totalSize);
				checksumBytes[1] = (byte) (check >>> 8);
				checksumBytes[0] = (byte) check;
				// The parsed size and check stay stored on this path, but state remains -1, so
				// sendStart does nothing.
				if (gatt == null) {
					if (listener != null) {
						listener.onProgress(STATUS_ERROR, "gatt is null", 0);
					}
					return;
				}
				service = gatt.getService(serviceUuid);
				if (service == null) {
					if (listener != null) {
						listener.onProgress(STATUS_ERROR, "can not find service with " + serviceUuid, 0);
					}
					return;
				}
				if (listener != null)
					listener.onProgress(STATUS_SUCCESS, "hex file loaded", 0);
				BluetoothGattCharacteristic ch = service.getCharacteristic(controlUuid);
				if (ch == null) {
					if (listener != null) {
						listener.onProgress(STATUS_ERROR, "can not find characteristic with " + controlUuid, 0);
					}
					return;
				} else {
					gatt.setCharacteristicNotification(ch, true);
					BluetoothGattDescriptor des = ch.getDescriptors().get(0);
					if (des != null) {
						des.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
						gatt.writeDescriptor(des);
					}
					// Only reached once service and control characteristic are found, which is
					// what lets sendStart proceed.
					state = 0;
					if (listener != null)
						listener.onProgress(STATUS_WAIT, "wait notify", 0);
				}
			} else {
                listener.onProgress(STATUS_FILE_ERROR, "hex file not found", 0);
			}
		}
	}

	/**
	 * Three-byte replies that end the transfer or report failure are checked first, whatever the
	 * state. Other replies only act when they match the current state.
	 */
	public void onStatusNotify(BluetoothGatt gatt, BluetoothGattCharacteristic ch) {
		if (controlUuid.equals(ch.getUuid())) {
			byte[] value = ch.getValue();
			if (value.length == 3) {
				if (value[0] == 0x10 && value[1] == 0x03 && value[2] == 0x01) {
					// The 0x10, 0x03, 0x01 reply is answered with 0x04.
					state = 3;
					ch.setValue(new byte[] { 0x04 });
					gatt.writeCharacteristic(ch);
					return;
				} else if (value[0] == 0x10 && value[1] == 0x04 && value[2] == 0x01) {
					// The 0x10, 0x04, 0x01 reply is answered with 0x05 and the last progress
					// figure.
					state = 32;
					ch.setValue(new byte[] { 0x05 });
					gatt.writeCharacteristic(ch);
					if (listener != null) {
						listener.onProgress(STATUS_SUCCESS, "data trans over",
								(int) (((float) sentBytes / totalSize) * 100));
					}
					return;
				} else if (value[0] == 0x10 && value[1] == 0x04 && value[2] == 0x05) {
					if (listener != null) {
						// Failure is reported with STATUS_START, and state is left unchanged.
						listener.onProgress(STATUS_START, "check hex file failed", 0);
					}
					return;
				}
			}
			switch (state) {
			case 0:
				// In state 0 the reply 0x10, 0x01, 0x01 moves to state 1 and writes 0x02. The
				// following control event then sends checksumBytes.
				if (value[0] == 0x10 && value[1] == 0x01 && value[2] == 0x01) {
					state = 1;
					ch.setValue(new byte[] { 0x02 });
					gatt.writeCharacteristic(ch);
				}
				break;
			case 1:
				if (value[0] == 0x10 && value[1] == 0x02 && value[2] == 0x01) {
					// After the 0x10, 0x02, 0x01 reply, 0x03 is written. The next control event,
					// in state 2, writes the block command.
					state = 2;
					ch.setValue(new byte[] { 0x03 });
					gatt.writeCharacteristic(ch);
				}
				break;
			case 23:
				// A reply starting with 0x11 in state 23 sends the next record and resets the
				// burst count.
				if (value[0] == 0x11) {
					BluetoothGattCharacteristic data3 = service.getCharacteristic(dataUuid);
					byte[] t = null;
					byte[] rec = null;
					while (recordIndex < hexRecords.size()) {
						rec = (byte[]) hexRecords.get(recordIndex);
						if (rec[3] == 0) {
							++recordIndex;
							t = new byte[rec[0]];
							sentBytes += t.length;
							System.arraycopy(rec, 4, t, 0, rec[0]);
							break;
						} else {
							++recordIndex;
						}
					}
					if (t != null) {
						data3.setValue(t);
						gatt.writeCharacteristic(data3);
					}
					if (listener != null) {
						listener.onProgress(STATUS_SUCCESS, "data trans", (int) (((float) sentBytes / totalSize) * 100));
					}
					pendingBlocks = blockSize - 1;
				}
				break;
			default:
				break;
			}
		}
	}
}
