// Stand-in for the Aliyun OSS helper: reads, checks and writes objects of the cloud stand-in's file
// store over HTTP (<endpoint>/<bucket>/<path>: GET reads, HEAD checks, PUT writes).
package com.aliyunoss.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class AliyunOSS {
    private static final String TAG = "AliyunOSS";
    private static final int TIMEOUT_MS = 15000;

    private final String endpoint;

    public AliyunOSS(Context context, String endpoint) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
    }

    public boolean isExistFile(String bucket, String path) {
        try {
            HttpURLConnection conn = open(bucket, path, "HEAD");
            try {
                return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            Log.e(TAG, "isExistFile " + bucket + "/" + path + ": " + e);
            return false;
        }
    }

    /** The object's bytes, or null when it is missing or can't be read. */
    public byte[] getObjectBuff(String bucket, String path) {
        try {
            HttpURLConnection conn = open(bucket, path, "GET");
            try {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    return out.toByteArray();
                }
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            Log.e(TAG, "getObjectBuff " + bucket + "/" + path + ": " + e);
            return null;
        }
    }

    public boolean commitFile(String bucket, String path, byte[] data) {
        try {
            HttpURLConnection conn = open(bucket, path, "PUT");
            try {
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(data.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(data);
                }
                int code = conn.getResponseCode();
                return code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_CREATED;
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            Log.e(TAG, "commitFile " + bucket + "/" + path + ": " + e);
            return false;
        }
    }

    private HttpURLConnection open(String bucket, String path, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(endpoint + "/" + encode(bucket) + "/" + encode(path)).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }

    /** Encodes each segment of an object key, dropping leading slashes. */
    private static String encode(String key) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (String segment : key.replaceAll("^/+", "").split("/", -1)) {
            if (sb.length() > 0) sb.append('/');
            sb.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        }
        return sb.toString();
    }
}
