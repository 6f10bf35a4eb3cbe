// Stand-in for the TuSDK photo-filter engine (not served by any registry): its filter manager. No filters are loaded.
package org.lasque.tusdk.core.seles.tusdk;

public class FilterManager {

    public interface FilterManagerDelegate {
        void onFilterManagerInited(FilterManager manager);
    }
}
