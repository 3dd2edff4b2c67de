/*
 * AppException that keeps the ErrorException it wraps in a final field for callers to read.
 */
package com.tappx.core;

public final class ExceptionWrapper extends AppException {
    public final ErrorException errorInfo;
    public ExceptionWrapper(ErrorException errorInfo) { this.errorInfo = errorInfo; }
}
