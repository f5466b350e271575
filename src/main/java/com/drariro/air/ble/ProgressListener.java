/*
 * Receives a status code, a message and a percent during firmware upgrades.
 */
package com.drariro.air.ble;

public interface ProgressListener {

	void onProgress(int progressCode, String extraData, int percent);

}
