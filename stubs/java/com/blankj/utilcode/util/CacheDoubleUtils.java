// Stand-in for AndroidUtilCode's CacheDoubleUtils (only AndroidX builds are served): a memory map
// backed by one Java-serialized file per key in the app's cache dir, so values survive a restart.
// The instance belongs to the running Application; a new application gets a new one.
package com.blankj.utilcode.util;

import android.app.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class CacheDoubleUtils {
    private static CacheDoubleUtils instance;
    private final Application app;
    private final File dir;
    /**
     * Grows without bound; the library's memory layer is an LRU cache that holds a limited count
     * of entries.
     */
    private final Map<String, Object> memory = new HashMap<>();

    private CacheDoubleUtils(Application app) {
        this.app = app;
        dir = new File(app.getCacheDir(), "cacheUtils");
        dir.mkdirs();
    }

    public static synchronized CacheDoubleUtils getInstance() {
        Application app = Utils.getApp();
        if (instance == null || instance.app != app) {
            instance = new CacheDoubleUtils(app);
        }
        return instance;
    }

    public synchronized void put(String key, Serializable value) {
        memory.put(key, value);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            file(key).delete();
        }
    }

    public Object getSerializable(String key) {
        return getSerializable(key, null);
    }

    public synchronized Object getSerializable(String key, Object defaultValue) {
        if (!memory.containsKey(key) && file(key).exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(key)))) {
                memory.put(key, in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                return defaultValue;
            }
        }
        Object value = memory.get(key);
        return value == null ? defaultValue : value;
    }

    public synchronized void remove(String key) {
        memory.remove(key);
        file(key).delete();
    }

    private File file(String key) {
        StringBuilder name = new StringBuilder("cdu_");
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) name.append(String.format("%02x", b));
        return new File(dir, name.toString());
    }
}
