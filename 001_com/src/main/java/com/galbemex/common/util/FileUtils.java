/*
 * Static file helpers for size lookup, deletion, text reading and writing, MD5 hashing and copying
 * files or folders. Most methods catch their own I/O errors, log them and fall back to an empty
 * string, empty list or false, while copyFile and copyFolder throw to the caller. closeQuietly is
 * the shared null-safe closer used after the read and copy loops. Text uses the platform default
 * charset, except readFileByLine, which uses the file.encoding property.
 */
package com.galbemex.common.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import static com.galbemex.common.util.LogUtils.LOGD;
import static com.galbemex.common.util.LogUtils.LOGE;

/**
 * description: 文件工具类
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Private constructor: instances can only be created inside this class.
     */
    private FileUtils() {
    }

    /**
     * <p>
     * 返回文件大小，文件不存在时返回0
     * <p/>
     *
     * @param file
     * @return
     */
    public static long fileSize(File file) {
        LOGD(TAG, "fileSize() called with: file = [" + file + "]");
        // 0 covers both a null argument and a missing file, so a resumed download of a missing
        // file starts at offset 0.
        long length = 0;
        if (file != null && file.exists()) {
            length = file.length();
        }
        return length;
    }

    public static long fileSize(String path) {
        LOGD(TAG, "fileSize() called with: path = [" + path + "]");
        // A null path makes the File constructor throw NullPointerException before fileSize's null
        // check is reached.
        File file = new File(path);

        return fileSize(file);
    }

    public static void deleteFile(String fullPath) {
        LOGD(TAG, "deleteFile() called with: path = [" + fullPath + "]");
        File file = new File(fullPath);
        // A missing file is not an error, and the delete result is only logged, so callers cannot
        // tell success from failure.
        if (!file.exists()) {
            LOGD(TAG, "file not exists!");
            return;
        }

        if (file.delete()) {
            LOGD(TAG, "delete success.");
        } else {
            LOGD(TAG, "delete failure.");
        }
    }

    public static boolean deleteDir(File dir) {
        // Depth-first: children go before their directory, and the first child that cannot be
        // deleted stops the walk with false, leaving the rest in place; for a plain file this is
        // just delete.
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            // listFiles returns null on an I/O error; the children are then skipped and deleting a
            // non-empty directory returns false.
            if (children != null) {
                for (File child : children) {
                    if (!deleteDir(child)) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * Writes the given text to the file at the given path, replacing any existing file.
     *
     * @param response
     * @param path
     */
    public static void saveFile(final String response, final String path) {
        File f = new File(path);
        // Any existing file is removed first; the stream below also opens in overwrite mode.
        if (f.exists()) {
            f.delete();
        }

        LOGD(TAG, "saveFile: path-> " + path);

        BufferedWriter bw = null;
        try {
            // OutputStreamWriter without a charset encodes with the platform default.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path, false)));
            bw.write(response);

        } catch (FileNotFoundException e) {
            // Errors are logged and swallowed; the void method cannot report failure.
            LOGD(TAG, "FileNotFoundException: msg-> " + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            LOGD(TAG, "IOException: msg-> " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    // Closing the BufferedWriter flushes the buffered text to the file.
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * <p>
     * Get the file's MD5.
     * </p>
     *
     * @param updateFile
     * @return
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.io.IOException
     */
    public static String sumFileMd5(File updateFile) throws NoSuchAlgorithmException, IOException {
        // Exceptions are caught below, so a failure yields "" rather than propagating.
        String result = "";
        MessageDigest md = null;
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(updateFile);
            md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int length;
            // Hashes in 8 KB chunks until read reports end of file.
            while ((length = fin.read(buffer)) > 0) {
                md.update(buffer, 0, length);
            }

            for (byte b : md.digest()) {
                // Adding 256 forces three hex digits, so substring(1) keeps exactly two with any
                // leading zero: byte 0x0A gives 266, "10a", "0a"; byte -1 gives 511, "1ff", "ff".
                // The result is 32 lowercase hex characters.
                result += Integer.toString((b & 0xff) + 256, 16).substring(1);
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /*校验文件MD5*/

    /**
     * <p>
     * Checks the file's MD5 against the given one.
     * </p>
     *
     * @param serverSideMD5
     * @return
     */
    public boolean checkFileMD5(String filePath, String serverSideMD5) {
        File firmFile = new File(filePath);
        // False for a missing file, a null or empty expected value, or a hashing error.
        if (!firmFile.exists()) {
            LOGD(TAG, "firm file is not exist: ");
            return false;
        }

        if (TextUtils.isEmpty(serverSideMD5)) {
            return false;
        } else {
            // firm exists
            try {
                String localMD5 = FileUtils.sumFileMd5(firmFile);
                LOGD(TAG, "local file md5: " + localMD5);
                LOGD(TAG, "service file md5: " + serverSideMD5);

                // equals is case-sensitive and the local digest is lowercase, so only a lowercase
                // expected value can match.
                return serverSideMD5.equals(localMD5);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * <p>
     * Get the file name from a path.
     * </p>
     *
     * @param szAppPath
     * @return
     */
    public String getFileNameFromPath(String szAppPath) {
        // The last segment after "/" is returned: "a/b/c.apk" gives "c.apk", and because split
        // drops trailing empty parts, "a/b/" gives "b"; a null path throws NullPointerException.
        String[] strFromPathList = szAppPath.split("/");
        return strFromPathList[strFromPathList.length - 1];
    }

    public String removeSuffix(String szBuildFile) {
        // split takes a regex, hence the escaped dot; only the part before the first dot is kept,
        // so "app.v2.apk" gives "app" and ".hidden" gives "".
        String[] strBuildList = szBuildFile.split("\\.");

        return strBuildList[0];
    }


    /***************************************************************************
     * * ***************************************************************************
     * 读取文件中内容。
     *
     * @param strFilePath
     * @return
     */
    public static String readFile(String strFilePath) {
        File file = new File(strFilePath);
        String content = "";
        LOGD(TAG, "readTxtFile: " + strFilePath);

        // A directory yields "" without reading; a missing file also ends as "" after the
        // FileNotFoundException is logged.
        if (file.isDirectory()) {
            LOGD(TAG, "The File doesn't not exist.");
        } else {
            InputStream instream = null;
            try {
                instream = new FileInputStream(file);
                InputStreamReader inputreader
                        = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                while ((line = buffreader.readLine()) != null) {
                    // Lines are joined with no separator, so "a\nb" reads back as "ab".
                    content += line;
                }
                instream.close();
            } catch (java.io.FileNotFoundException e) {
                LOGD(TAG, "FileNotFoundException, msg-> " + e.getMessage());
            } catch (IOException e) {
                LOGD(TAG, "IOException, msg-> " + e.getMessage());
            } finally {
                closeQuietly(instream);
            }
        }
        return content;
    }

    /***************************************************************************
     * * ***************************************************************************
     * 读取txt文件中内容。
     * @param strFilePath
     * @return
     */
    public static String readTxtFile(String strFilePath) {
        File file = new File(strFilePath);
        String content = "";
        LOGD(TAG, "readTxtFile: " + strFilePath);

        if (file.isDirectory()) {
            LOGD(TAG, "The File doesn't not exist.");
        } else {
            InputStream instream = null;
            try {
                instream = new FileInputStream(file);
                InputStreamReader inputreader
                        = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                while ((line = buffreader.readLine()) != null) {
                    // Every line, the last included, gets "\n", so "a\r\nb" becomes "a\nb\n".
                    content += line + "\n";
                }
                instream.close();
            } catch (java.io.FileNotFoundException e) {
                LOGD(TAG, "FileNotFoundException, msg-> " + e.getMessage());
            } catch (IOException e) {
                LOGD(TAG, "IOException, msg-> " + e.getMessage());
            } finally {
                closeQuietly(instream);
            }
        }
        return content;
    }

    /***************************************************************************
     * * ***************************************************************************
     * 根据行读取文件。
     * @param filePath
     * @return
     * @throws java.io.IOException
     */
    public static List<String> readFileByLine(String filePath) throws IOException {
        StringBuffer sb = new StringBuffer();
        String line = null;
        List<String> list = new ArrayList<String>();
        BufferedReader bufferedReader = null;
        try {
            // Decoded with the charset named by the file.encoding system property.
            bufferedReader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(filePath)
                            , System.getProperty("file.encoding")));
            while ((line = bufferedReader.readLine()) != null) {
                list.add(line);
                sb.append(line);
                sb.append("\n");
            }
            bufferedReader.close();

        } catch (IOException e) {
            // A read error is printed and the lines read so far are returned, and a missing file
            // gives an empty list; only the close in finally can throw to the caller.
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }

        return list;
    }

    /***************************************************************************
     * * ***************************************************************************
     * 拷贝文件到指定的目录下。
     * @param oldPath
     * @param newpath
     */
    public void doCopyFile(String oldPath, String newpath) {
        try {
            Log.d(TAG, "doCopyFile: oldPath =" + oldPath + " new path ="
                    + newpath);

            File oldFile = new File(oldPath);
            File newFile = new File(newpath);
            // 目标文件不存在时，先创建其父目录
            if (!newFile.exists()) {
                Log.d(TAG, "!newFile.exists()");
                // A bare file name has no parent, and the resulting NullPointerException lands in
                // the outer catch.
                newFile.getParentFile().mkdirs();
            }

            // A missing source is skipped silently; an existing target is overwritten.
            if (oldFile.exists()) {
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    in = new FileInputStream(oldPath);
                    out = new FileOutputStream(newpath);
                    byte[] buffer = new byte[1024 * 100];
                    int byteread = 0;
                    int bytesum = 0;
                    while ((byteread = in.read(buffer))
                            != -1) {
                        bytesum += byteread;
                        // Prints the running byte count to standard output after each read of up
                        // to 100 KB.
                        System.out.println(bytesum);
                        out.write(buffer, 0, byteread);
                    }
                    in.close();
                    out.close();
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                }
            }

        } catch (Exception e) {
            // Every failure, I/O errors included, is logged and swallowed.
            Log.d(TAG, "Exception =" + e);
            e.printStackTrace();
        }

    }

    // 复制文件夹

    /**
     * @param resour
     * @param target
     * @throws Exception
     */
    public static void copyFolder(String resour, String target) throws Exception {
        LOGD(TAG, "copyFolder: resource-> " + resour);
        LOGD(TAG, "copyFolder: target-> " + target);

        File resFile = new File(resour);
        // Both paths must already exist, otherwise a plain Exception is thrown.
        if (!resFile.exists()) {
            LOGE(TAG, "源目标路径：[" + resour + "] 不存在...");
            throw new Exception("源目标路径：[" + resour + "] 不存在...");
        }
        File targetFolder = new File(target);
        if (!targetFolder.exists()) {
            LOGE(TAG, "存放的目标路径：[" + target + "] 不存在...");
            throw new Exception("存放的目标路径：[" + target + "] 不存在...");
        }
        // 子目录
        File newFolder;
        // 遍历文件夹
        for (File file : resFile.listFiles()) {
            // Contents land in a folder named after the source inside target: copyFolder("/a/src",
            // "/b") copies /a/src/x.txt to /b/src/x.txt, and /a/src/sub recurses as
            // copyFolder("/a/src/sub", "/b/src"), giving /b/src/sub. An empty source creates
            // nothing. The source must be a directory, since listFiles returns null for a plain
            // file and the loop then throws NullPointerException.
            newFolder = new File(targetFolder.getAbsolutePath() + File.separator + resFile.getName());
            if (file.isFile()) {
                LOGD(TAG, "文件-> " + file.getName());
                if (!newFolder.exists()) {
                    newFolder.mkdirs();
                }
                FileUtils.copyFile(file, new File(newFolder.getAbsolutePath() + File.separator + file.getName()));
            } else if (file.isDirectory()) {
                // mkdirs runs before the call, and both branches give the same path, which then
                // exists and passes the recursive call's target check.
                FileUtils.copyFolder(file.getAbsolutePath(),
                        new File(newFolder.getAbsolutePath()).mkdirs() ?
                                newFolder.getAbsolutePath() : newFolder.getAbsolutePath());
            }
        }

    }

    // 复制文件

    /**
     * @param srcFile
     * @param dstFile
     * @throws Exception
     */
    public static void copyFile(File srcFile, File dstFile) throws Exception {
        // A missing source returns quietly instead of throwing.
        if (!srcFile.exists()) {
            LOGE(TAG, "copyFile: src file not exist !!!");
            return;
        }
        if (!dstFile.exists()) {
            LOGD(TAG, "copyFile: dst file not exist, now to create new file.");
            // createNewFile needs the parent directory to exist, otherwise it throws IOException
            // to the caller.
            dstFile.createNewFile();
        }
        FileInputStream fin = null;
        BufferedInputStream bis = null;
        FileOutputStream fon = null;
        BufferedOutputStream bos = null;
        try {
            fin = new FileInputStream(srcFile);
            bis = new BufferedInputStream(fin);
            // Opened in overwrite mode, so existing content is replaced.
            fon = new FileOutputStream(dstFile);
            bos = new BufferedOutputStream(fon);
            int len = 0;
            byte[] buf = new byte[2048];
            // Copies 2 KB at a time; I/O errors propagate to the caller.
            while ((len = fin.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            bos.flush();
            bis.close();
            bos.close();
            fin.close();
            fon.close();
        } finally {
            // On a failed copy these close whatever was opened before the exception leaves the
            // method.
            closeQuietly(bis);
            closeQuietly(bos);
            closeQuietly(fin);
            closeQuietly(fon);
        }
    }

    /**
     * Null-safe close used by the read and copy helpers; a close error is printed, not thrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
