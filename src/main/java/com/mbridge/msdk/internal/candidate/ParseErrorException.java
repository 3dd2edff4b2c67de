/*
 * RequestException variant whose getCode always returns 4, whatever error type either constructor
 * stores.
 */
package com.mbridge.msdk.internal.candidate;

public final class ParseErrorException extends RequestException
{
    public ParseErrorException(final byte errorType) {
        super(errorType);
    }
    
    public ParseErrorException(final Throwable cause, final byte errorType) {
        super(cause, errorType);
    }
    
    @Override
    public final int getCode() {
        return 4;
    }
}
