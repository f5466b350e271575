/*
 * XORs every firmware byte on its own thread into FirmwareUpgrader.checksum, which the end frame
 * later carries, then reports the result with SUCCESS_CODE if a listener is set.
 */
package com.drariro.air.ble;

final class ChecksumTask implements Runnable
{
    private final byte[] data;
    private FirmwareUpgrader owner;
    
    ChecksumTask(final FirmwareUpgrader owner, final byte[] data) {
        this.owner = owner;
        this.data = data;
    }
    
    @Override
    public final void run() {
        byte b = 0;
        this.owner.checksum = b;
        final byte[] data = this.data;
        for (int length = data.length, i = 0; i < length; ++i) {
            b = data[i];
            // For example, 0x12 then 0x34 leaves 0x26.
            this.owner.checksum = (byte) (this.owner.checksum ^ b);
        }
        if (this.owner.listener != null) {
        	this.owner.listener.onProgress(FirmwareUpgrader.SUCCESS_CODE, "\u5f97\u51fa\u6821\u9a8c\uff1a" + HexUtil.toHexByte(this.owner.checksum), 0);
        }
    }
}
