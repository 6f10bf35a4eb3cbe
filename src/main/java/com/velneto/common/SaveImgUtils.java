/*
 * Writes a Bitmap as a JPEG at quality 90 and returns its absolute path. It saves either into the
 * app cache under a given name or into the public Pictures folder under a millisecond timestamp.
 */
package com.velneto.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片保存为jpg文件，返回文件路径
 */
public class SaveImgUtils {

    /**
     * 保存到应用的缓存目录（视频缩略图等）
     */
    public static String saveBitmap(Bitmap bitmap, String name) throws IOException {
        File dir = LebaosApplication.getInstance().getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used instead.
        if (dir == null) {
            dir = LebaosApplication.getInstance().getCacheDir();
        }
        return save(bitmap, new File(dir, name));
    }

    /**
     * 保存到相册目录，文件名为当前时间
     */
    public static String saveBitmapToPictures(Bitmap bitmap, Context context) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return save(bitmap, new File(dir, System.currentTimeMillis() + ".jpg"));
    }

    private static String save(Bitmap bitmap, File file) throws IOException {
        // mkdirs creates missing folders and does nothing when they exist; a file with the same
        // name is overwritten.
        file.getParentFile().mkdirs();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } finally {
            // Closing in finally releases the file even when compress or flush throws; the
            // exception still reaches the caller.
            fos.close();
        }
        return file.getAbsolutePath();
    }
}
