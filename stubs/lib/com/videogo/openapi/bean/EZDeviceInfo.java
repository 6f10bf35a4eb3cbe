// Stand-in for the Ezviz camera SDK (not served by any registry): a device and its cameras.
package com.videogo.openapi.bean;

import java.util.ArrayList;
import java.util.List;

public class EZDeviceInfo {
    private final List<EZCameraInfo> cameraInfoList = new ArrayList<EZCameraInfo>();

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }
}
