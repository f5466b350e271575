/*
 * Maps numeric device configuration tags to enum constants and back. Each constant stores its
 * number in value. fromValue looks up known numbers and sends the rest to TAG_COMMON, which is
 * made to carry the number it was given.
 */
package com.drariro.air.ble;

public enum ConfigTag {
    TAG_USER_HEIGHT(0x9E01),
    TAG_USER_WEIGHT(0x9E02),
    TAG_USER_SEX(0x9E03),
    TAG_USER_STEPLEN(0x9E04),
    TAG_MSG_VIBRATE(0x9E05),
    TAG_ALARM(0x9E07),
    TAG_USER_AGE(0x9E08),


    TAG_OLED_LIGHT(0x9E0A),
    TAG_DISPLAY_LIGHT(0x9E0D),

    TAG_ANTILOST_DELAY(0x9E0F),
    TAG_ANTILOST_ENABLE(0x9E10),

    TAG_DEVICE_BT_NAME(0x9E14),
    TAG_DEVICE_ID(0x9E15),
    TAG_SOFTWARE_VEERSION(0x9E16),
    TAG_HARDWARE_VERSION(0x9E17),

    TAG_LIGHT_ENABLE(0x9E24),
    TAG_PRESS_VIBRATE(0x9E25),

    TAG_ACNS_FLITER(0x9E29),

    TAG_BT_BROADCAST_HZ(0x9E30),
    TAG_IBEACON_MANUFACTURE(0x9E31),
    TAG_IBEACON_UUID(0x9E32),
    TAG_IBEACON_MAJOR(0x9E33),
    TAG_IBEACON_MINOR(0x9E34),
    TAG_BT_POWER(0x9E35),


    TAG_CTRL_SHUTDOWN(0x92),
    TAG_CTRL_CALLPHONE(0x9004),

    TAG_COMMON(0x01);

    /**
     * Public and writable: fromValue overwrites it on TAG_COMMON, so TAG_COMMON starts at 0x01
     * only until the first unmapped lookup.
     */
    public int value;

    private ConfigTag(int value) {
        this.value = value;
    }

    /**
     * 0x9E01 and 0x9E02 have no case here, so they fall to the default. Because TAG_COMMON is one
     * shared instance, each unmapped call overwrites the value an earlier caller got back, e.g.
     * fromValue(0x55) and then fromValue(0x66) leave both results reading 0x66.
     */
    public static ConfigTag fromValue(int value) {
        switch (value) {
            case 0x9E03:
                return TAG_USER_SEX;
            case 0x9E04:
                return TAG_USER_STEPLEN;
            case 0x9E07:
                return TAG_ALARM;
            case 0x9E05:
                return TAG_MSG_VIBRATE;
            case 0x9E08:
                return TAG_USER_AGE;
            case 0x9E0A:
                return TAG_OLED_LIGHT;
            case 0x9E0D:
                return TAG_DISPLAY_LIGHT;
            case 0x9E0F:
                return TAG_ANTILOST_DELAY;
            case 0x9E10:
                return TAG_ANTILOST_ENABLE;
            case 0x9E14:
                return TAG_DEVICE_BT_NAME;
            case 0x9E15:
                return TAG_DEVICE_ID;
            case 0x9E16:
                return TAG_SOFTWARE_VEERSION;
            case 0x9E17:
                return TAG_HARDWARE_VERSION;
            case 0x9E24:
                return TAG_LIGHT_ENABLE;
            case 0x9E25:
                return TAG_PRESS_VIBRATE;
            case 0x9E29:
                return TAG_ACNS_FLITER;
            case 0x9E30:
                return TAG_BT_BROADCAST_HZ;
            case 0x9E31:
                return TAG_IBEACON_MANUFACTURE;
            case 0x9E32:
                return TAG_IBEACON_UUID;
            case 0x9E33:
                return TAG_IBEACON_MAJOR;
            case 0x9E34:
                return TAG_IBEACON_MINOR;
            case 0x9E35:
                return TAG_BT_POWER;
            case 0x92:
                return TAG_CTRL_SHUTDOWN;
            case 0x9004:
                return TAG_CTRL_CALLPHONE;
            default:
                // unmapped tags share TAG_COMMON, which carries the raw value
                TAG_COMMON.value = value;
                return TAG_COMMON;
        }
    }
}
