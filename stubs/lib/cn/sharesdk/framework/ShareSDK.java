// Stand-in for ShareSDK (not served by any registry): its entry point, sharing through Android's own send intent.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /**
     * Nothing to set up: the shares go to the system's send chooser.
     */
    public static void initSDK(Context context) {
    }

    /**
     * name is one of the platforms' NAME constants.
     */
    public static Platform getPlatform(Context context, String name) {
        return new Platform(context, name);
    }
}
