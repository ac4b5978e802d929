/*
 * A singleton that opens a fixed log file when it is first created, writes each Input string
 * followed by a newline, and on output closes the writer and reads the whole file back. The stream
 * is opened without append, so a new instance truncates the file. output closes the stream, so it
 * must come after all Input calls.
 */
package com.prirario.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Desc: 程序流程状态记录器，将日志逐行写入本地文件，并可读出全部内容
 */
public class LocalLog {

    private static final String logpath = "/data/data/com.pelriren.geekgamer.commitlog/commit.txt";

    private static LocalLog mLocalLog = null;

    private LocalLog() {
        try {
            // If opening fails, fos stays null; each later Input call then throws a
            // NullPointerException inside its try, which is only printed.
            fos = new FileOutputStream(new File(logpath));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static LocalLog getInstance() {

        // Locking on the class object keeps two threads from each creating an instance.
        synchronized (LocalLog.class) {
            if (mLocalLog == null) {

                mLocalLog = new LocalLog();
            }
        }

        return mLocalLog;
    }


    private FileOutputStream fos;

    public void Input(String CONTENTS){

        try {
            // The content is encoded as UTF-8, and the newline is written as its own separate
            // write.
            fos.write(CONTENTS.getBytes("utf-8"));
            fos.write("\n".getBytes());
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public byte[] output(){
        ByteArrayOutputStream outputStream = null;
        byte[] Local_Log;

        //读取fos中的内容
        outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            // Closing first ensures every written byte is in the file before it is read back.
            fos.close();
            FileInputStream fileInputStream = new FileInputStream(new File(logpath));
            while ( (len = fileInputStream.read(buffer)) != -1) {
                //读取到输出流中
                outputStream.write(buffer, 0, len);
                outputStream.flush();
            }
            fileInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns whatever was read, or an empty array if reading failed from the start.
        Local_Log = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }



        return Local_Log;
    }

}
