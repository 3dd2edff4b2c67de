/*
 * Checked ad exception that may carry an AdErrorInfo; only the AdErrorInfo constructor sets it,
 * and the other constructors leave it null.
 */
package com.tappx.ads;

public class AdException2 extends Exception {
    public final AdErrorInfo errorInfo;

    public AdException2(Exception e) {
        super(e);
        this.errorInfo = null;
    }

    public AdException2() {
        this.errorInfo = null;
    }

    public AdException2(AdErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }
}
