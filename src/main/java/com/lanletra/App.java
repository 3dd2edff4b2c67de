package com.lanletra;

import android.app.Application;
import android.content.Context;

/** The application: static services that the whole code base calls. */
public class App extends Application {
    public static Context context;
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }

    // Used by the print transports (transport part); the shell part owns the rest of App.
    public static void reportError(Object where, Throwable e) {
        e.printStackTrace();
    }
    public static void reportThrowable(Throwable e) {
        reportError(null, e);
    }
    public static void logException(Object where, Throwable e) {
        reportError(where, e);
    }
    public static void logError(Object where, Throwable e) {
        reportError(where, e);
    }
    public static String getUserAgent() {
        return "lanletra";
    }
    public static java.io.File getFilesDirExt(String dir) {
        return new java.io.File(context.getFilesDir(), dir);
    }
    public static java.io.File getDriverDir(String dir) {
        return getFilesDirExt(dir);
    }
    public static java.io.File getTempDir() {
        return context.getCacheDir();
    }
}
