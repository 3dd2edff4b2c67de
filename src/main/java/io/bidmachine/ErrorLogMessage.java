/*
 * Builds an error log line from a code and an ErrorInfo only when get is called, and kind chooses
 * between two formats.
 */
package io.bidmachine;

import io.bidmachine.utils.ErrorInfo;
import io.bidmachine.utils.lazy.LazyValue;

public final class ErrorLogMessage implements LazyValue {

    public final byte kind;
    public final int code;
    public final ErrorInfo error;

    public ErrorLogMessage(int code, ErrorInfo error, byte kind) {
        this.kind = kind;
        this.code = code;
        this.error = error;
    }

    @Override
    public Object get() {
        byte kind = this.kind;
        ErrorInfo error = this.error;
        int code = this.code;
        // For example, kind 0 with code 3, error code 5 and message "x" gives "Dispatching error
        // event to server - (3-5) - x" and needs a non-null error; any other kind uses the
        // ErrorInfo's toString.
        switch (kind) {
            case 0:
                int errorCode = error.code;
                String message = error.message;
                StringBuilder sb = new StringBuilder("Dispatching error event to server - (");
                sb.append(code);
                sb.append("-");
                sb.append(errorCode);
                sb.append(") - ");
                sb.append(message);
                return sb.toString();
            default:
                return "Sending error event to server - " + code + ", error - " + error;
        }
    }
}
