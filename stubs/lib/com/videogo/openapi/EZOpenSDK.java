// Stand-in for the Ezviz camera SDK (not served by any registry): its entry point. No device is reached;
// a device is known by the cameras the app made players for.
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private final String mTerminalId = UUID.randomUUID().toString();
    private final Map<String, EZDeviceInfo> mDevices = new HashMap<String, EZDeviceInfo>();

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public static String getVersion() {
        return "stand-in-1.0";
    }

    /**
     * No cloud account is reached, so the token is not needed.
     */
    public void setAccessToken(String accessToken) {
    }

    /**
     * The id of this phone as a viewer, the same for the whole run.
     */
    public String getTerminalId() {
        return mTerminalId;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        camera(deviceSerial, cameraNo);
        return new EZPlayer();
    }

    public void releasePlayer(EZPlayer player) {
        player.release();
    }

    public void setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        for (EZConstants.EZVideoLevel level : EZConstants.EZVideoLevel.values()) {
            if (level.getVideoLevel() == videoLevel) {
                camera(deviceSerial, cameraNo).setVideoLevel(level);
            }
        }
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        return device(deviceSerial);
    }

    private EZDeviceInfo device(String deviceSerial) {
        EZDeviceInfo device = mDevices.get(deviceSerial);
        if (device == null) {
            device = new EZDeviceInfo();
            mDevices.put(deviceSerial, device);
        }
        return device;
    }

    private EZCameraInfo camera(String deviceSerial, int cameraNo) {
        EZDeviceInfo device = device(deviceSerial);
        for (EZCameraInfo camera : device.getCameraInfoList()) {
            if (camera.getCameraNo() == cameraNo) {
                return camera;
            }
        }
        EZCameraInfo camera = new EZCameraInfo(cameraNo);
        device.getCameraInfoList().add(camera);
        return camera;
    }
}
