/*
 * Native implementations of DrvWrapper's exec, wait and destroy; DrvWrapper.exec creates this
 * class by reflection once its library is loaded.
 */
package com.lanletra.core;

@SuppressWarnings("unused")
public final class DrvWrapper_gutenprint extends DrvWrapper {

    @Override
    public native int doWait(long process);

    @Override
    public native long doExec(String args[], String envp[], String cwd, int fds[]);

    @Override
    public native void doDestroy(long process);

}
