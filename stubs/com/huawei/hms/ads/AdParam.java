// Stand-in for Huawei Ads' request (com.huawei.hms.ads.AdParam).
package com.huawei.hms.ads;

public class AdParam {
    /** Error code of a load without fill. */
    public static final class ErrorCode {
        public static final int NO_AD = 3;

        private ErrorCode() { }
    }

    public static class Builder {
        public AdParam build() { return new AdParam(); }
    }
}
