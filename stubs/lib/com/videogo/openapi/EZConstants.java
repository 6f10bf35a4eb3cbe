// Stand-in for the Ezviz camera SDK (not served by any registry): its constants.
package com.videogo.openapi;

public class EZConstants {

    /**
     * Picture quality of a camera; the numbers are the ones the app's flow_pattern setting uses.
     */
    public enum EZVideoLevel {
        VIDEO_LEVEL_FLUNET(0),
        VIDEO_LEVEL_BALANCED(1),
        VIDEO_LEVEL_HD(2),
        VIDEO_LEVEL_SUPERCLEAR(3);

        private final int videoLevel;

        EZVideoLevel(int videoLevel) {
            this.videoLevel = videoLevel;
        }

        public int getVideoLevel() {
            return videoLevel;
        }
    }
}
