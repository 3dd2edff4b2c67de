/*
 * Wraps a driver process, identified by the handle pd, and its three pipe descriptors as Java
 * streams. The constructor turns fds[0] into the stream written to the process, and fds[1] and
 * fds[2] into the streams read from its output and its error output. destroy and waitFor pass the
 * handle to the DrvWrapper given at construction and return what it returns.
 */
package com.lanletra.core;

import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DrvProcess {
    long pd;
    DrvWrapper dw;
    OutputStream in;
    InputStream out;
    InputStream err;

    /**
     * fds must hold at least three descriptors; each one is adopted, so this object owns it and
     * releases it when the matching stream is closed.
     */
    public DrvProcess(DrvWrapper dw, long pd, int[] fds) {
        this.dw = dw;
        this.pd = pd;
        final ParcelFileDescriptor inFd = ParcelFileDescriptor.adoptFd(fds[0]);
        in = new FileOutputStream(inFd.getFileDescriptor()) {

            @Override
            public void close() throws IOException {
                // The finally still closes the adopted descriptor if closing the stream throws;
                // the two read streams below follow the same pattern.
                try {
                    super.close();
                } finally {
                    inFd.close();
                }
            }

        };
        final ParcelFileDescriptor outFd = ParcelFileDescriptor.adoptFd(fds[1]);
        out = new FileInputStream(outFd.getFileDescriptor()) {

            @Override
            public void close() throws IOException {
                try {
                    super.close();
                } finally {
                    outFd.close();
                }
            }

        };
        final ParcelFileDescriptor errFd = ParcelFileDescriptor.adoptFd(fds[2]);
        err = new FileInputStream(errFd.getFileDescriptor()) {

            @Override
            public void close() throws IOException {
                try {
                    super.close();
                } finally {
                    errFd.close();
                }
            }

        };

    }

    public void destroy() {
        dw.doDestroy(pd);
    }

    public InputStream getErrorStream() {
        return err;
    }

    public InputStream getInputStream() {
        return out;
    }

    public OutputStream getOutputStream() {
        return in;
    }

    public int waitFor() {
        return dw.doWait(pd);
    }

}
