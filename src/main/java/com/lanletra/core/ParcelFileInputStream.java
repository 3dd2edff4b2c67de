/*
 * A FileInputStream over a descriptor adopted by DrvWrapper.exec that also closes the owning
 * ParcelFileDescriptor; there, mode is 0 for stdout and 1 for stderr.
 */
package com.lanletra.core;

import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public final class ParcelFileInputStream extends FileInputStream {

    public final byte mode;
    public final ParcelFileDescriptor descriptor;

    public ParcelFileInputStream(FileDescriptor fd, ParcelFileDescriptor pfd, byte mode) {
        super(fd);
        this.mode = mode;
        descriptor = pfd;
    }

    @Override
    public final void close() throws IOException {
        switch (mode) {
            case 0:
                // The finally closes the ParcelFileDescriptor even if the stream close throws;
                // either mode closes the same way.
                try {
                    super.close();
                } finally {
                    descriptor.close();
                }

                break;
            default:
                try {
                    super.close();
                } finally {
                    descriptor.close();
                }

                break;
        }

    }

}
