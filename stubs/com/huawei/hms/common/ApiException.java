// Stand-in for Huawei HMS (com.huawei.hms.common).
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getStatusCode() { return code; }
}
