/*
 * Sums file sizes through a folder tree recursively and turns the byte count into short text with
 * at most one decimal place.
 */
package com.velneto.common;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存目录大小的显示文字
 */
public class DataCacheManager {

    /**
     * 目录（含子目录）中文件的总大小，如 "0Kb"、"12.5Kb"、"3.2Mb"
     */
    public static String getFileSize(File file) throws Exception {
        return formatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) {
        if (!file.isDirectory()) {
            // A plain file counts its own length; a missing path also ends here, with length 0.
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for a folder it cannot read, which then adds nothing.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.#");
        double kb = size / 1024.0;
        // 1536 bytes gives "1.5Kb". Exactly 1048576 bytes is 1024 KB, fails this test and prints
        // "1Mb".
        if (kb < 1024) {
            return df.format(kb) + "Kb";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return df.format(mb) + "Mb";
        }
        return df.format(mb / 1024.0) + "Gb";
    }
}
