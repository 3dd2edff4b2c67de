/*
 * Filled by DrvWrapper.exec: the driver, its native process handle, and the child's three streams.
 */
package com.lanletra.core;

public final class ExecResult {

    public DrvWrapper driver;
    public ParcelFileInputStream stderr;
    public long handle;
    public ParcelFileInputStream stdout;
    public ParcelFileOutputStream stdin;

}
