// Stand-in for the JieLi OTA SDK's BluetoothUtil: "AA:BB:CC:DD:EE:FF" address <-> 6 bytes.
package com.jieli.jl_bt_ota.util;

import java.util.Locale;

public class BluetoothUtil {

    public static byte[] addressCovertToByteArray(String address) {
        if (address == null) return null;
        String[] parts = address.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    public static String hexDataCovetToAddress(byte[] data) {
        if (data == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(':');
            sb.append(String.format(Locale.US, "%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
