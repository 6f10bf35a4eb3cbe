/*
 * Stores Java-serialized objects as one file per key in a cache_data folder under the app's
 * private files directory. init must run once with a Context before any save or load, because it
 * sets the static folder that every instance shares. getInstance lazily creates a single instance.
 * saveCache writes an object with ObjectOutputStream, and a null object deletes that key's file
 * instead. loadCache reads the object back and returns null when the file is absent or cannot be
 * read.
 */
package com.common.lib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;

/**
 * 本地数据缓存：对象序列化后按key存为文件
 */
public class CacheUtils {
    private static CacheUtils instance;
    private static File cacheDir;
    private String userpath = "";

    public static void init(Context context) {
        cacheDir = new File(context.getFilesDir(), "cache_data");
        cacheDir.mkdirs();
    }

    public static synchronized CacheUtils getInstance() {
        if (instance == null) {
            instance = new CacheUtils();
        }
        return instance;
    }

    public String getUserpath() {
        return userpath;
    }

    public void setUserpath(String userpath) {
        this.userpath = userpath;
    }

    /**
     * The key is URL-encoded so that it maps to a single file name inside the folder, e.g. "a/b"
     * becomes "a%2Fb".
     */
    private File file(String key) throws Exception {
        return new File(cacheDir, URLEncoder.encode(key, "UTF-8"));
    }

    public void saveCache(String key, Object obj) {
        try {
            if (obj == null) {
                file(key).delete();
                return;
            }
            // The object and everything it references must be Serializable, otherwise writeObject
            // throws and the error is only printed.
            FileOutputStream fos = new FileOutputStream(file(key));
            try {
                ObjectOutputStream out = new ObjectOutputStream(fos);
                out.writeObject(obj);
                out.close();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object loadCache(String key) {
        try {
            File f = file(key);
            if (!f.exists()) {
                return null;
            }
            FileInputStream fis = new FileInputStream(f);
            try {
                ObjectInputStream in = new ObjectInputStream(fis);
                // The caller casts the result, so it must expect the same class that was saved
                // under this key.
                Object obj = in.readObject();
                in.close();
                return obj;
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
