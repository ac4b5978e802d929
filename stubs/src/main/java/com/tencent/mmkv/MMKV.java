// Stand-in for Tencent MMKV: a key-value store kept in a properties file per id under <filesDir>/mmkv.
package com.tencent.mmkv;

import android.content.Context;
import java.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static String rootDir;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final File file;
    private final boolean multiProcess;
    private final Properties values = new Properties();
    private long loadedStamp = -1;

    private MMKV(File file, boolean multiProcess) {
        this.file = file;
        this.multiProcess = multiProcess;
        load();
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }

    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        File file = new File(rootDir, mmapID);
        String key = file.getAbsolutePath();
        MMKV kv = INSTANCES.get(key);
        if (kv == null) {
            kv = new MMKV(file, mode == MULTI_PROCESS_MODE);
            INSTANCES.put(key, kv);
        }
        return kv;
    }

    public boolean encode(String key, int value) {
        return put(key, "i:" + value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, "b:" + value);
    }

    public boolean encode(String key, long value) {
        return put(key, "l:" + value);
    }

    public boolean encode(String key, float value) {
        return put(key, "f:" + value);
    }

    public boolean encode(String key, double value) {
        return put(key, "d:" + value);
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, "s:" + value);
    }

    public boolean encode(String key, byte[] value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, "y:" + Base64.getEncoder().encodeToString(value));
    }

    public int decodeInt(String key, int defaultValue) {
        String v = get(key, 'i');
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = get(key, 'b');
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public long decodeLong(String key, long defaultValue) {
        String v = get(key, 'l');
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public float decodeFloat(String key, float defaultValue) {
        String v = get(key, 'f');
        return v == null ? defaultValue : Float.parseFloat(v);
    }

    public double decodeDouble(String key, double defaultValue) {
        String v = get(key, 'd');
        return v == null ? defaultValue : Double.parseDouble(v);
    }

    public String decodeString(String key, String defaultValue) {
        String v = get(key, 's');
        return v == null ? defaultValue : v;
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String v = get(key, 'y');
        return v == null ? defaultValue : Base64.getDecoder().decode(v);
    }

    public synchronized void removeValueForKey(String key) {
        reloadIfChanged();
        if (values.remove(key) != null) save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    private synchronized boolean put(String key, String typed) {
        if (key == null) return false;
        reloadIfChanged();
        values.setProperty(key, typed);
        return save();
    }

    /** The stored value when it was stored with the same type, else null. */
    private synchronized String get(String key, char type) {
        if (key == null) return null;
        reloadIfChanged();
        String typed = values.getProperty(key);
        if (typed == null || typed.length() < 2 || typed.charAt(0) != type) return null;
        return typed.substring(2);
    }

    /** Another process may have written the file since it was read. */
    private void reloadIfChanged() {
        if (multiProcess && stamp() != loadedStamp) load();
    }

    private long stamp() {
        return file.exists() ? file.lastModified() * 31 + file.length() : 0;
    }

    private void load() {
        values.clear();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
                // an unreadable file counts as empty
            }
        }
        loadedStamp = stamp();
    }

    private boolean save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        boolean ok = tmp.renameTo(file);
        loadedStamp = stamp();
        return ok;
    }
}
