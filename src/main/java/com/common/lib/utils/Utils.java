/*
 * Static helpers on a Context or Activity: converting dp to pixels, reading the screen size,
 * hiding or toggling the soft keyboard, reading the app's version from PackageManager and
 * resolving paths under the external storage root.
 */
package com.common.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/**
 * 常用工具：尺寸换算、软键盘、版本号、存储路径
 */
public class Utils {

    public static float dip2px(Context context, float dp) {
        // The result is not rounded; e.g. 10 dp at density 3.0 gives 30.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 屏幕宽高（像素）
     */
    public static float[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new float[]{dm.widthPixels, dm.heightPixels};
    }

    public static void closeInputPad(Activity activity) {
        // The focused view supplies the window token, so with nothing focused the keyboard is left
        // as it is.
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openInputPad(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the keyboard's current state rather than only showing it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // An empty name tells the caller the package info could not be read.
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            // 0 tells the caller the package info could not be read.
            return 0;
        }
    }

    /**
     * 外部存储上的完整路径
     */
    public static String getMemeoryPath(String path) {
        // The argument is taken as relative to the external storage root; e.g. "Android/data/x"
        // resolves to that folder under it.
        return new File(Environment.getExternalStorageDirectory(), path).getAbsolutePath();
    }
}
