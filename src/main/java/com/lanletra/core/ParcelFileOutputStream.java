/*
 * A FileOutputStream for a child's stdin that closes its ParcelFileDescriptor together with the
 * stream.
 */
package com.lanletra.core;

import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ParcelFileOutputStream extends FileOutputStream {

    public final ParcelFileDescriptor descriptor;

    public ParcelFileOutputStream(FileDescriptor fd, ParcelFileDescriptor pfd) {
        super(fd);
        descriptor = pfd;
    }

    @Override
    public final void close() {
        // close declares no IOException, so a failure from either close is rethrown unchecked
        // through sneakyThrow; the descriptor closes even if the stream close fails.
        try {
            try {
                super.close();
            } finally {
                descriptor.close();
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }

}
