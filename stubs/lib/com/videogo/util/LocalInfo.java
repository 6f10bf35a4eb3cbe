// Stand-in for the Ezviz camera SDK (not served by any registry): its local settings.
package com.videogo.util;

public class LocalInfo {
    private static final LocalInfo INSTANCE = new LocalInfo();

    public static LocalInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Live sound is on.
     */
    public boolean isSoundOpen() {
        return true;
    }
}
