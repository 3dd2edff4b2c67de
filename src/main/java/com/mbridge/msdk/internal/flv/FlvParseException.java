/*
 * Signals a parse failure, passing its message unchanged to ParserException.
 */
package com.mbridge.msdk.internal.flv;

import com.mbridge.msdk.internal.parser.ParserException;

public final class FlvParseException extends ParserException {
    public FlvParseException(String str) {
        super(str);
    }
}
