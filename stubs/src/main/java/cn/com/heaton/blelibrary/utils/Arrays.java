// Stand-in for the BLE library's array helper (outside code).
package cn.com.heaton.blelibrary.utils;

import java.util.UUID;

public class Arrays {
    public static boolean ArraysContain(UUID[] uuids, UUID uuid) {
        if (uuids == null || uuid == null) {
            return false;
        }
        for (UUID u : uuids) {
            if (uuid.equals(u)) {
                return true;
            }
        }
        return false;
    }
}
