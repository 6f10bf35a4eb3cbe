// Stand-in for the multi-image-selector library (not served by any registry): its file helper.
package me.nereo.imagechoose.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * A new empty .jpg file in the app's external pictures dir (its cache dir when there is no
     * external storage), for a camera app to write to.
     */
    public static File createTmpFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        try {
            return File.createTempFile("IMG_" + time + "_", ".jpg", dir);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
