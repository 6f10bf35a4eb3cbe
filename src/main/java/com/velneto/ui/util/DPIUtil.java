/*
 * Gives screen size and density conversions on Android. The window service's default display is
 * looked up once per instance and cached. The static density must be set through setDensity before
 * dip2px or px2dip give meaningful values, because both read that shared field.
 */
package com.velneto.ui.util;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class DPIUtil {

    private Display display;
    private Context mContext;

    public DPIUtil(Context context) {
        display = null;
        this.mContext = context;
    }

    public Display getDisplay() {
        // Fetched lazily on first use and reused afterwards; "window" is the window service name.
        if (display == null)
            display = ((WindowManager) mContext.getSystemService("window"))
                    .getDefaultDisplay();
        return display;
    }

    public int getDisplayWidth() {
        return getDisplay().getWidth();
    }

    public int getDisplayHeight() {
        return getDisplay().getHeight();
    }

    private static float mDensity;

    /**
     * Writes a static field from an instance method, so one call affects every instance and both
     * static conversions.
     */
    public void setDensity(float density) {
        mDensity = density;
    }

    public static float getDensity() {
        return mDensity;
    }

    private Display defaultDisplay;

    public Display getDefaultDisplay() {

        if (defaultDisplay == null) {

            defaultDisplay = getDisplay();
        }
        return defaultDisplay;
    }

    public int percentWidth(float val) {

        // val is a fraction of the screen: 0.5 on a 1080-pixel-wide display gives 540.
        return (int) (getWidth() * val);
    }

    public int percentHeight(float val) {

        return (int) (getHeight() * val);
    }

    /**
     * 把dip根据屏幕密度转换为像素
     *
     * @param dp
     * @return
     */
    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 11 dp at density 1.5 is 16.5
        // + 0.5 = 17 px.
        return (int) (dp * mDensity + 0.5f);
    }

    /**
     * 把像素根据屏幕密度转换为dip
     *
     * @param context
     * @param pxValue
     * @return
     */

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / mDensity + 0.5f);
    }

    public int getWidth() {
        return getDefaultDisplay().getWidth();
    }

    public int getHeight() {
        return getDefaultDisplay().getHeight();
    }

}
