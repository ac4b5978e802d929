/*
 * Formats bytes as unsigned lower-case hex in brackets, so {0x0A, 0xFF} gives [a,ff], with no
 * leading zero for single digits; null gives an empty string.
 */
package com.prirario.utils;

public class HexTools {
    public static String Hex2String(byte[] bytes){
        if(bytes == null){
            return "";
        }
        String str = "[";
        for (int i = 0; i <bytes.length; i++) {
            int hex = 0xff & bytes[i];
            str += Integer.toHexString(hex);
            if(i != bytes.length-1){
                str += ",";
            }
        }
        str += "]";
        return str;
    }
}
