/*
 * Converts Serializable objects to Java serialization bytes and back, and converts such byte
 * arrays to and from the text that Arrays.toString prints, for example [1, -2, 3]. The methods are
 * reached through a lazily created singleton and keep no state of their own. Exceptions are
 * printed rather than thrown, so a failure shows up as a partial array or a null object.
 */
package com.prirario.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;

public class SerializableUtils {

    private static SerializableUtils instance;

    /**
     * Creates the instance on the first call, checking again inside the lock so that two threads
     * arriving together create only one.
     */
    public static SerializableUtils getInstance() {
        if (instance == null) {
            synchronized (SerializableUtils.class) {
                if (instance == null) {
                    instance = new SerializableUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 序列化
     * @return byteArray
     */
    public byte[] Serializable2ByteArray(Serializable serializable){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream outputStream = null;
        try {
            outputStream = new ObjectOutputStream(byteArrayOutputStream);
            // If writeObject fails, the exception is only printed and the byte array is still
            // returned.
            outputStream.writeObject(serializable);
        }catch (Exception e){
            e.printStackTrace();
        }
        byte[] unpackTreeData = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
            if (outputStream != null){
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return unpackTreeData;
    }

    /**
     * 反序列化
     */
    public Object SerializableArray2Object(byte[] unpackTreeData) {
        ByteArrayInputStream byteArrayInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(unpackTreeData);

            objectInputStream = new ObjectInputStream(byteArrayInputStream);


        }catch (Exception e){
            e.printStackTrace();

        }
        Object object = null;
        try {
            if (objectInputStream != null){
                object = objectInputStream.readObject();
            }
           

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (objectInputStream != null){
                objectInputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Reverses SerializableArray2String: it strips the brackets, splits on commas, trims each part
     * and parses it as a signed byte, so "[1, -2, 3]" gives {1, -2, 3}. A value outside -128..127,
     * or the empty form "[]", throws NumberFormatException.
     */
    public byte[] String2SerializableArray(String s){
        s = s.replace("[","");
        s = s.replace("]","");

        String[] strs = s.split(",");
        byte[] b = new byte[strs.length];
        for (int i = 0; i < strs.length; i++) {
            b[i] = Byte.parseByte(strs[i].trim());
        }

        return b;
    }

    /**
     * Arrays.toString separates values with a comma and a space, which the parser above trims
     * away; a null array gives "null".
     */
    public String SerializableArray2String(byte[] result_cpy){
        return Arrays.toString(result_cpy);
    }
}
