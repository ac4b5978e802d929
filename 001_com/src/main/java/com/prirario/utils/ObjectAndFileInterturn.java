package com.prirario.utils;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Turns a MyVector into a file of the app's files dir and back (Java serialization).
 */
public class ObjectAndFileInterturn {

    /** A missing or unreadable file gives an empty vector. */
    @SuppressWarnings("unchecked")
    public static MyVector<String> FileToVector(Context context, String fileName) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName))) {
            return (MyVector<String>) in.readObject();
        } catch (FileNotFoundException e) {
            return new MyVector<>();
        } catch (Exception e) {
            e.printStackTrace();
            return new MyVector<>();
        }
    }

    public static void VectorToFile(MyVector<String> vec, Context context, String fileName) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            out.writeObject(vec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
