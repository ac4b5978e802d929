package com.prirario.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The app → device frame rules: A5 | LEN | TYPE | payload | SUM, LEN counting SUM. */
public class BLEDataPackageTest {

    private static void assertFrame(byte[] frame) {
        assertEquals((byte) 0xA5, frame[0]);
        assertEquals(frame.length, frame[1]);
        byte[] body = Arrays.copyOf(frame, frame.length - 1);
        assertArrayEquals(HexTools.Hex2String(frame), frame, BLEDataPackage.addsum(body));
    }

    @Test
    public void completeFramesCarryLengthAndSum() {
        byte[][] frames = {
                BLEDataPackage.open_receiver_keyboard_data, BLEDataPackage.close_receiver_keyboard_data,
                BLEDataPackage.mcu_update, BLEDataPackage.getDevice_info,
                BLEDataPackage.getleft_or_right_handle_info, BLEDataPackage.set_left_handle,
                BLEDataPackage.set_right_handle, BLEDataPackage.getDevice_mode, BLEDataPackage.syn_config,
                BLEDataPackage.quiry_device_mouse_screen, BLEDataPackage.quiry_config_rotate,
                BLEDataPackage.restart_device, BLEDataPackage.boot_device, BLEDataPackage.quiry_yaqiang_version,
                BLEDataPackage.bk_ota_new_version, BLEDataPackage.heart_package, BLEDataPackage.e2datapack,
                BLEDataPackage.open_bluetooth, BLEDataPackage.getMtuInfo};
        for (byte[] frame : frames) {
            assertFrame(frame);
        }
    }

    @Test
    public void templatesBecomeFramesThroughAddsum() {
        assertFrame(BLEDataPackage.addsum(BLEDataPackage.b7_mode));
        assertFrame(BLEDataPackage.addsum(BLEDataPackage.SET_CFG_ROTATE_FLIP));
        assertFrame(BLEDataPackage.addsum(BLEDataPackage.openMcuBt));
        assertFrame(BLEDataPackage.addsum(BLEDataPackage.openMcuAddr));
    }

    @Test
    public void addsumIsUnsignedLowByteAndCopies() {
        byte[] in = {(byte) 0x80, (byte) 0x90};
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0x90, 0x10}, BLEDataPackage.addsum(in));
        assertEquals(2, in.length);
        assertArrayEquals(new byte[]{0}, BLEDataPackage.addsum(new byte[0]));
        assertEquals("[a5,5,b2,1,5d]", HexTools.Hex2String(BLEDataPackage.open_receiver_keyboard_data));
    }
}
