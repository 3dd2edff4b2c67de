// Stand-in for Samsung IAP (com.samsung.android.sdk.iap.lib.vo).
package com.samsung.android.sdk.iap.lib.vo;

public final class ErrorVo {
    private final int code;
    private final String message;

    public ErrorVo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() { return code; }

    public String getErrorString() { return message; }
}
