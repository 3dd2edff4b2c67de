/*
 * Native exec, wait and destroy for DrvWrapper, instantiated reflectively by DrvWrapper.exec after
 * loading its library.
 */
package com.lanletra.core;

public final class DrvWrapper_hplip extends DrvWrapper {

    @Override
    public native int doWait(long process);

    @Override
    public native long doExec(String args[], String envp[], String cwd, int fds[]);

    @Override
    public native void doDestroy(long process);

}
