// Stand-in for the TuSDK photo-filter engine (not served by any registry): its entry point.
package org.lasque.tusdk.core;

import android.os.Handler;
import android.os.Looper;

import org.lasque.tusdk.core.seles.tusdk.FilterManager;

public class TuSdk {
    private static final FilterManager FILTER_MANAGER = new FilterManager();

    /**
     * Tells the delegate, on the main thread, that the filter manager is ready.
     */
    public static void checkFilterManager(final FilterManager.FilterManagerDelegate delegate) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onFilterManagerInited(FILTER_MANAGER);
            }
        });
    }
}
