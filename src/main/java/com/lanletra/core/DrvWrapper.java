/*
 * Loads a printer driver library on demand and starts it as a child process through the driver's
 * native doExec. It returns the process handle and the child's three standard streams in an
 * ExecResult. Drivers are cached by name, so each library is loaded and its wrapper class created
 * once; later doWait and doDestroy calls go through ExecResult.driver with the same handle.
 */
package com.lanletra.core;

import android.annotation.SuppressLint;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.util.Hashtable;

public abstract class DrvWrapper {

    private static final Hashtable<String, DrvWrapper> drivers = new Hashtable<>();

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    public static ExecResult exec(final String args[], String envp[]) throws Exception {
        final File file = new File(args[0]);
        String name = file.getName();
        // The name is the text between the first "drv" and the next "JNI", so "libdrvfooJNI.so"
        // gives "foo"; without both markers the whole file name is kept.
        int drv = name.indexOf("drv");
        int JNI = name.indexOf("JNI", drv + 1);

        if (drv >= 0 && JNI > drv) {
            name = name.substring(drv + 3, JNI);
        }

        DrvWrapper driver = drivers.get(name);

        if (driver == null) {
            // The library is loaded before the class is created so that its native methods can
            // bind; the class is DrvWrapper_ plus the name, for example DrvWrapper_foo.
            System.load(file.getAbsolutePath());
            driver = (DrvWrapper)Class.forName(DrvWrapper.class.getName() +
                '_' + name).newInstance();
            drivers.put(name, driver);
        }

        if (envp == null) {
            envp = new String[0];
        }

        int i;
        // "KEY=VALUE" entries become flat pairs, e.g. ["A=1","B"] becomes ["A","1","B",""]. All
        // text after the first '=' is kept as the value.
        String temp[] = new String[envp.length << 1];

        for (i = 0; i < envp.length; i++) {
            String split[] = envp[i].split("=", 2);
            final int pairIndex = i << 1;
            temp[pairIndex] = split[0];
            temp[pairIndex + 1] = (split.length > 1) ? split[1] : "";
        }

        envp = temp;
        Runtime.getRuntime();
        int fds[] = new int[3];
        // The native side fills fds: index 0 is the child's stdin, 1 its stdout and 2 its stderr.
        // cwd is the library's directory.
        long handle = driver.doExec(args, envp, file.getParentFile().getAbsolutePath(), fds);
        ExecResult result = new ExecResult();
        result.driver = driver;
        result.handle = handle;
        // adoptFd hands each raw descriptor to a ParcelFileDescriptor, which the wrapping stream
        // closes along with itself.
        ParcelFileDescriptor pfd = ParcelFileDescriptor.adoptFd(fds[0]);
        result.stdin = new ParcelFileOutputStream(pfd.getFileDescriptor(), pfd);
        pfd = ParcelFileDescriptor.adoptFd(fds[1]);
        result.stdout = new ParcelFileInputStream(pfd.getFileDescriptor(), pfd, (byte)0);
        pfd = ParcelFileDescriptor.adoptFd(fds[2]);
        result.stderr = new ParcelFileInputStream(pfd.getFileDescriptor(), pfd, (byte)1);
        return result;
    }

    public abstract int doWait(long process);

    public abstract long doExec(String args[], String envp[], String cwd, int fds[]);

    public abstract void doDestroy(long process);

}
