/*
 * Exception that carries a byte error type and, when built from an ErrorHandler, that response.
 * getCode turns the type into a numeric code, and subclasses may override it. Every constructor
 * starts retryCount at zero, and the field stays mutable.
 */
package com.mbridge.msdk.internal.candidate;

import com.mbridge.msdk.internal.request.ErrorHandler;

public class RequestException extends Exception
{
    public final byte errorType;
    public final ErrorHandler response;
    public int retryCount;
    
    public RequestException(final String message) {
        super(message);
        this.retryCount = 0;
        this.errorType = 0;
        this.response = null;
    }
    
    public RequestException(final Throwable cause, final byte errorType) {
        super(cause);
        this.retryCount = 0;
        this.errorType = errorType;
        this.response = null;
    }
    
    public RequestException(final byte errorType) {
        this.retryCount = 0;
        this.errorType = errorType;
        this.response = null;
    }
    
    public RequestException(final ErrorHandler errorHandler) {
        this.retryCount = 0;
        this.errorType = 3;
        this.response = errorHandler;
    }
    
    /**
     * Type 0 gives 9, 1 gives 3, 2 gives 5, 3 gives 7, 4 gives 8, and any other type gives 0. For
     * example, the ErrorHandler constructor sets type 3, so it reports 7.
     */
    public int getCode() {
        switch (this.errorType) {
            default: {
                return 0;
            }
            case 4: {
                return 8;
            }
            case 3: {
                return 7;
            }
            case 2: {
                return 5;
            }
            case 1: {
                return 3;
            }
            case 0: {
                return 9;
            }
        }
    }
}
