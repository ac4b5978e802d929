/*
 * Holds fixed byte arrays as shared static constants and offers addsum, which returns a copy of an
 * array with one extra byte: the low eight bits of the unsigned sum of all its bytes. Since final
 * fixes only the reference, every user of a constant shares the same array contents.
 */
package com.prirario.utils;

public class BLEDataPackage {
    public static final byte[] open_receiver_keyboard_data = new byte[]{(byte) 0xA5, 0x05, (byte) 0xB2, 0x01, 0x5D};
    public static final byte[] close_receiver_keyboard_data = new byte[]{(byte) 0xA5, 0x05, (byte) 0xB2, 0x00, 0x5C};
    public static final byte[] getota_img_version_data = new byte[]{0};
    public static final byte[] bk_new_ota86 = new byte[]{(byte) 0xA5, 0x09, (byte) 0x86, 0X00, 0X00, 0X00, 0X00, 0X00};
    public static final byte[] mcu_update = new byte[]{(byte) 0xA5, 0x04, (byte) 0x80, 0x29};
    public static final byte[] getDevice_info = new byte[]{-91, 4, -48, 121};
    public static final byte[] getleft_or_right_handle_info = new byte[]{-91, 4, -29, -116};
    public static final byte[] set_left_handle = new byte[]{-91, 5, -29, 1, -114};
    public static final byte[] set_right_handle = new byte[]{-91, 5, -29, 2, -113};
    public static final byte[] getDevice_mode = new byte[]{-91, 4, -31, -118};
    public static final byte[] set_device_mode = new byte[]{-91, 6, -31, 0, 0};
    public static final byte[] syn_config = new byte[]{-91, 5, -76, 1, 95};
    public static final byte[] quiry_device_mouse_screen = new byte[]{-91, 4, -73, 96};
    public static final byte[] quiry_config_rotate = new byte[]{-91, 4, -74, 95};
    public static final byte[] SET_CFG_ROTATE_NORMAL = new byte[]{-91, 6, -74, 0, 0};
    public static final byte[] SET_CFG_ROTATE_FLIP = new byte[]{-91, 6, -74, 0, 1};
    public static final byte[] quiry_config_rotate_result = new byte[6];
    public static final byte[] b7_mode = new byte[]{-91, 5, -73, 0};
    public static final byte[] b8_mode = new byte[]{-91, 20, -72, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] restart_device = new byte[]{-91, 5, 5, 0, -81};
    public static final byte[] boot_device = new byte[]{-91, 5, 5, 3, -78};
    public static final byte[] change_bluetoothname = new byte[]{-91, 20, 6};
    public static final byte[] ch_ota = new byte[]{-91, 9, 35, 0, 0, 0, 0, 0};
    public static final byte[] close_throwing_screen = new byte[0];
    public static final byte[] quiry_yaqiang_version = new byte[]{-91, 4, 11, -76};
    /**
     * Unlike the other fields, this one is not final, so the reference itself can be reassigned.
     */
    public static byte[] bk_ota_new_version = {(byte) 0xA5, 0x04, (byte) 0x88, 0X31};
    public static final byte[] heart_package = new byte[]{-91, 4, -77, 92};
    public static final byte[] e2datapack = new byte[]{-91, 4, -30, -117};
    public static final byte[] open_bluetooth = new byte[]{-91, 5, 5, 4, -77};
    public static final byte[] openMcuBt = new byte[]{-91, 5, 5, -124};
    public static final byte[] openMcuAddr = new byte[]{-91, 5, -27, -128};
    public static final byte[] getMtuInfo = new byte[]{(byte) 0xA5, 0x04, (byte) 0xE4, (byte) 0x8D};


    /**
     * Builds a new array one longer than the input, copies the input into it and puts the sum byte
     * in the last slot; the input is not modified, and an empty input gives a single 0 byte.
     */
    public static byte[] addsum(byte[] byteData) {

        byte[] dataEnd = new byte[byteData.length + 1];
        System.arraycopy(byteData, 0, dataEnd, 0, byteData.length);

        // An int cannot overflow here for inputs under about 8.4 million bytes, since each term is
        // at most 255.
        int sum = 0;

        for (byte aByteData : byteData) {
            // Masking reads each byte as 0 to 255 rather than signed, so 0xF0 adds 240 instead of
            // -16.
            sum += (aByteData & 0xff);
        }
        // Only the low eight bits are kept: bytes 0x10, 0xF0, 0x20 sum to 0x120 (288), so 0x20 is
        // appended.
        dataEnd[byteData.length] = (byte) (sum & 0xff);

        return dataEnd;
    }
}
