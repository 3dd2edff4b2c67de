/*
 * Checked Throwable that wraps another failure, and whose string form names the wrapped cause
 * directly.
 */
package com.mbridge.msdk.mbsignalcommon.mapping;

public final class MappingException extends Throwable {
    @Override // java.lang.Throwable
    public final String toString() {
        // Without a cause, it falls back to Throwable's default form.
        if (getCause() != null) {
            return new StringBuilder(MappingException.class.getName()).append(": ").append(getCause()).toString();
        }
        return super.toString();
    }

    public MappingException(Throwable e) {
        super(e);
    }
}
