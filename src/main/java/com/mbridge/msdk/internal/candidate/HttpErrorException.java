/*
 * RequestException built from an ErrorHandler, so errorType is 3, but getCode returns 1 instead of
 * 7.
 */
package com.mbridge.msdk.internal.candidate;

public final class HttpErrorException extends RequestException
{
    public HttpErrorException(final com.mbridge.msdk.internal.request.ErrorHandler errorHandler) {
        super(errorHandler);
    }
    
    @Override
    public final int getCode() {
        return 1;
    }
}
