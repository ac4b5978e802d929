// Stand-in for the BLE library's CRC helper (outside code): CRC-16/MODBUS over the first len bytes.
package cn.com.heaton.blelibrary.utils;

public class CRC {
    public static int calc_crc16(byte[] data, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= data[i] & 0xFF;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc & 0xFFFF;
    }
}
