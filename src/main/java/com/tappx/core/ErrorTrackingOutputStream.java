/*
 * FileOutputStream wrapper that never throws IOException. Each failed write, flush or close is
 * swallowed and recorded by setting b on the owning b1 object, which callers must check to learn
 * that an error occurred.
 */
package com.tappx.core;

import androidx.compose.runtime.b1;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

public final class ErrorTrackingOutputStream extends FilterOutputStream {
    public final b1 ownerState;

    public ErrorTrackingOutputStream(b1 ownerState, FileOutputStream delegate) {
        super(delegate);
        this.ownerState = ownerState;
    }

    /**
     * Passes the whole range straight to the delegate, instead of using FilterOutputStream's
     * default of one write call per byte.
     */
    @Override
    public final void write(byte[] buffer, int offset, int count) {
        try {
            this.out.write(buffer, offset, count);
        } catch (IOException e) {
            this.ownerState.b = true;
        }
    }

    @Override
    public final void close() {
        try {
            this.out.close();
        } catch (IOException e) {
            this.ownerState.b = true;
        }
    }

    @Override
    public final void flush() {
        try {
            this.out.flush();
        } catch (IOException e) {
            this.ownerState.b = true;
        }
    }

    @Override
    public final void write(int byteValue) {
        try {
            this.out.write(byteValue);
        } catch (IOException e) {
            this.ownerState.b = true;
        }
    }
}
