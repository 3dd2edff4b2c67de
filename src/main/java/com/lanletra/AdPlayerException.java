/*
 * Exception whose payload type is chosen by kind: 0 holds an ActivityCore, 1 an IjsWorker, 2 a
 * List and 3 an Object array with a message. For kinds 0 and 1, getMessage builds its text from
 * the payload's error reader. It waits for that reader thread to finish, then appends whatever
 * bytes the reader collected. The constructors for these two kinds print and log the cause instead
 * of passing it to the superclass. Other kinds return the message given at construction, or null
 * for the raw two-argument constructor.
 */
package com.lanletra;

import com.lanletra.core.IjsWorker;

import java.util.List;

public final class AdPlayerException extends Exception {
    public final Object payload;
    /**
     * Not final because the delegating constructors assign it again after this(...). getMessage
     * casts the payload based on it, so it must match the payload type.
     */
    public byte kind;

    public AdPlayerException(final Object payload, final byte kind) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    public AdPlayerException(final ActivityCore core, Exception cause) {
        this(core, (byte) 0);
        this.kind = 0;

        // The cause is logged here rather than chained, so getCause stays null for these kinds.
        cause.printStackTrace();
        App.logError(null, cause);
    }

    public AdPlayerException(final IjsWorker ijsWorker, Exception cause) {
        this(ijsWorker, (byte) 1);
        this.kind = 1;

        cause.printStackTrace();
        App.logError(null, cause);
    }

    public AdPlayerException(final String message,
                      final Object[] payload) {
        super(message);
        this.kind = 3;

        this.payload = payload;
    }

    public AdPlayerException(final List list) {
        super("AdPlayer was not able to load the webview.");
        this.kind = 2;

        this.payload = list;
    }

    @Override
    public final String getMessage() {
        switch (kind) {
            case 0: {
                final ActivityCore core = (ActivityCore) payload;
                String result = "IJS Error";
                // Wait until the error output has been read completely
                while (core.errorReader.isAlive()) {
                    Thread.yield();
                }

                // The first bufferLength bytes are decoded with the platform default charset. An
                // empty buffer leaves the plain "IJS Error" text.
                String errorMessage = new String(core.errorReader.buffer, 0,
                        core.errorReader.bufferLength);
                if (errorMessage.length() > 0) {
                    result = "IJS Error: " + errorMessage;
                }

                return result;
            }
            case 1: {
                final IjsWorker ijsWorker = (IjsWorker) payload;
                String result = "IJS Error";
                // Spins with yield until the worker's reader thread has ended, so building the
                // message blocks while that stream is still being read.
                while (ijsWorker.errorReader.isAlive()) {
                    Thread.yield();
                }

                // Locks on the reader, as its run loop does while appending, so buffer and
                // bufferLength are read as a matching pair.
                synchronized (ijsWorker.errorReader) {
                    final String errorMessage = new String(ijsWorker.errorReader.buffer, 0,
                            ijsWorker.errorReader.bufferLength);
                    if (errorMessage.length() > 0) {
                        result = "IJS Error: " + errorMessage;
                    }
                }

                return result;
            }
            default:
                return super.getMessage();
        }
    }
}
