/* Stand-in for the image selector library (com.yuyh.library.imgsel): options of the camera. */
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISCameraConfig implements Serializable {
    public boolean needCrop;

    public static class Builder {
        private final ISCameraConfig config = new ISCameraConfig();

        /** Accepted; the stand-in hands back the photo uncropped. */
        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        public ISCameraConfig build() {
            return config;
        }
    }
}
