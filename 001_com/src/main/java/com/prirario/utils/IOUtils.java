/*
 * Wraps one File for stream access. The two-argument constructor creates the directory and then
 * the file when they are missing, and it stores the file only if it exists or was just created, so
 * mFilename can stay null. The one-argument constructor stores its File as given, and getFileList
 * lists it as a directory. Callers get buffered streams from getIstream and getOstream, read
 * everything with readIO or write a slice with write, and must close those streams themselves;
 * release only drops the references.
 */
package com.prirario.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {
    private File mPath = null;
    private File mFilename = null;

    public IOUtils(File filename) {
        mFilename = filename;
    }

    /**
     * 构造
     *
     * @param path     目录
     * @param filename 文件名
     */
    public IOUtils(String path, String filename) {
        //验证参数是否为null
        if (path != null && filename != null) {//创建目录
            File filePath = new File(path);
            // When mkdirs fails, mPath stays null and the file step below is skipped, leaving
            // mFilename null.
            if (!filePath.exists()) {// 如果不存在，创建目录
                boolean mFlag = filePath.mkdirs();
                System.out.println("mkdirs:" + mFlag + "fpath:" + filePath.getAbsolutePath() + " mkdirs:" + mFlag);
                if (mFlag) {//目录
                    mPath = filePath;
                }
            } else {
                mPath = filePath;
            }//创建文件
            if (mPath != null) {
                File ff = new File(mPath, filename);
                if (ff.exists()) {// 如果存在
                    mFilename = ff;
                } else {//如果不存在，创建文件
                    try {
                        // createNewFile returns false if the file appeared in the meantime, which
                        // also leaves mFilename null.
                        if (ff.createNewFile()) {// 创建文件成功
                            mFilename = ff;
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        mFilename = null;
                    }
                }
            }
        }
    }

    public File getFile() {
        return mFilename;
    }

    /**
     * Returns null when no file is held; File.listFiles also returns null when the held path is
     * not a directory.
     */
    public  File[] getFileList() {
        if (mFilename == null) {
            return null;
        }

        return mFilename.listFiles();
    }

    /**
     * Any failure, including a null mFilename, is caught and printed, and null is returned.
     */
    public InputStream getIstream() {
        InputStream ins = null;
        try {
            ins = new BufferedInputStream(new FileInputStream(mFilename));
        } catch (Exception ex) {
            ex.printStackTrace();
            ins = null;
        }

        return ins;
    }

    public OutputStream getOstream() {
        OutputStream os = null;
        try {
            // FileOutputStream opened this way truncates existing content rather than appending to
            // it.
            os = new BufferedOutputStream(new FileOutputStream(mFilename));
        } catch (Exception ex) {
            ex.printStackTrace();
            os = null;
        }

        return os;
    }

    /**
     * Writes the first length bytes of result; os must not be null, and an IOException is only
     * printed.
     */
    public void write(OutputStream os, byte[] result, int length) {
        try {
            os.write(result, 0, length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read reports end of stream; an empty stream
     * gives an empty array, and in is left open.
     */
    public byte[] readIO(InputStream in) throws IOException {
        byte[] data = null;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ( (len = in.read(buffer)) > 0) {
            outputStream.write(buffer, 0, len);
            outputStream.flush();
        }
        data = outputStream.toByteArray();
        outputStream.close();

        return data;
    }

    /**
     * Drops both references only; it closes no stream.
     */
    public void release() {
        mPath = null;
        mFilename = null;
    }
}
