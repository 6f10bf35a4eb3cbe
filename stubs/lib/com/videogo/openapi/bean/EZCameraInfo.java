// Stand-in for the Ezviz camera SDK (not served by any registry): one camera of a device.
package com.videogo.openapi.bean;

import com.videogo.openapi.EZConstants;

public class EZCameraInfo {
    private final int cameraNo;
    private EZConstants.EZVideoLevel videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;

    public EZCameraInfo(int cameraNo) {
        this.cameraNo = cameraNo;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public EZConstants.EZVideoLevel getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(EZConstants.EZVideoLevel videoLevel) {
        this.videoLevel = videoLevel;
    }
}
