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

    // --- Until the shell's App lands: the members discovery calls (loopback network only). ---
    public static void reportError(String ctx, Throwable t) { if (t != null) t.printStackTrace(); }
    public static void logError(String ctx, Throwable t) { reportError(ctx, t); }
    public static void logException(String ctx, Throwable t) { reportError(ctx, t); }
    public static void logToCrashlytics(String ctx, Throwable t) { reportError(ctx, t); }
    public static void reportThrowable(Throwable t) { reportError(null, t); }
    public static void reportThrowable(Throwable t, String ctx) { reportError(ctx, t); }

    public static java.util.Vector getNetInterfaceInfos() {
        java.util.Vector v = new java.util.Vector();
        try {
            java.net.InetAddress lo = java.net.InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 });
            v.add(new NetInterfaceInfo(java.net.NetworkInterface.getByInetAddress(lo), false, lo, lo));
        } catch (Exception e) {
            reportError(null, e);
        }
        return v;
    }
    public static java.util.Vector getNetInterfaces() { return getNetInterfaceInfos(); }
    public static java.util.Vector getBroadcastAddresses() {
        java.util.Vector v = new java.util.Vector();
        try {
            v.add(java.net.InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 }));
        } catch (Exception e) {
            reportError(null, e);
        }
        return v;
    }
    public static java.util.Vector getBroadcastAdrresses() { return getBroadcastAddresses(); }
    public static String findModelName(String mfg, String mdl) {
        if (mdl == null) return null;
        return mfg == null || mdl.toLowerCase().startsWith(mfg.toLowerCase()) ? mdl : mfg + " " + mdl;
    }
    public static String getFullModelName(String mfg, String mdl) { return findModelName(mfg, mdl); }
    public static String clearPrinterModelName(String s) { return s == null ? null : s.trim(); }
}
