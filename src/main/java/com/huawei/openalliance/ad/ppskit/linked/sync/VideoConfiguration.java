/*
 * Video settings made of an auto-play network value and a mute flag, which are read-only through
 * the public methods. They default to 0 and muted and are set either by the no-argument
 * constructor or through the Builder.
 */
package com.huawei.openalliance.ad.ppskit.linked.sync;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

@DataKeep
public class VideoConfiguration {
    private static final String TAG = "VideoConfiguration";

    /**
     * These defaults match the Builder's, so both ways of construction start from 0 and muted.
     */
    int autoPlayNetwork = 0;
    boolean isMute = true;

    public VideoConfiguration() {

    }

    public VideoConfiguration(Builder builder) {
        this.autoPlayNetwork = builder.autoPlayNetwork;
        this.isMute = builder.isMute;
    }

    public int getAutoPlayNetwork() {
        return autoPlayNetwork;
    }

    public boolean isMute() {
        return isMute;
    }

    public static final class Builder {
        int autoPlayNetwork = 0;
        boolean isMute = true;

        public Builder setMute(boolean m) {
            isMute = m;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }

        /**
         * Returns true when the value is not one of the supported options 0, 1 and 2.
         */
        private boolean isValidAutoPlayNetwork(int state) {
            return !(state == 2 ||
                    state == 0 ||
                    state == 1);
        }

        /**
         * Values 0, 1 and 2 are kept as given; anything else, such as 5 or -3, is stored as -1.
         */
        public Builder setAutoPlayNetwork(int network) {
            if (isValidAutoPlayNetwork(network)) {
                autoPlayNetwork = -1;
            } else {
                autoPlayNetwork = network;
            }
            return this;
        }
    }

}
