// Stand-in for the Ezviz camera SDK (not served by any registry): its log helper.
package com.videogo.util;

import android.util.Log;

public class LogUtil {

    public static void debugLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
