package com.galbemex.aiserver.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Files of the server: the template archives it downloads, unpacks and later deletes. */
public class FileUtils {
    private static final int TIMEOUT_MS = 15000;

    /** Writes the body of url into dst; an answer other than 200 is an IOException. */
    public static void downloadFile(String url, File dst) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("download " + url + ": HTTP " + conn.getResponseCode());
            }
            try (InputStream in = new BufferedInputStream(conn.getInputStream());
                 OutputStream out = new FileOutputStream(dst)) {
                copy(in, out);
            }
        } finally {
            conn.disconnect();
        }
    }

    /** Unpacks the zip file into the folder that holds it. */
    public static void zipUncompress(String zipPath) throws IOException {
        File zip = new File(zipPath);
        File baseDir = zip.getParentFile().getCanonicalFile();
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new java.io.FileInputStream(zip)))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(baseDir, entry.getName()).getCanonicalFile();
                if (!out.toPath().startsWith(baseDir.toPath())) {
                    throw new IOException("zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(in, os);
                    }
                }
            }
        }
    }

    /** Deletes a file or a folder with all it holds; true when it is gone. */
    public static boolean deleteDir(File dir) {
        File[] children = java.nio.file.Files.isSymbolicLink(dir.toPath()) ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete() || !dir.exists();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
