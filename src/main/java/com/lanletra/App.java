package com.lanletra;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/** The application: static services that the whole code base calls. */
public class App extends Application {
    public static Context context;
    public static App instance;
    /** Null makes CertificateChecker refuse every chain; non-null lets it pass one that the platform trusts. */
    public static Object trustOverride;

    /**
     * The network the app sees. "loopback" keeps only loopback interfaces, "all" keeps every
     * interface that is up. Runs under Robolectric default to loopback (system property
     * lanletra.network overrides it).
     */
    public static String network = System.getProperty("lanletra.network",
            "robolectric".equals(Build.FINGERPRINT) ? "loopback" : "all");

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }

    // ---- error reporting: every name records a non-fatal through one seam and never throws

    /** Where non-fatal errors go. */
    public interface CrashReporter {
        void record(String context, Throwable t);
    }

    public static CrashReporter crashReporter = new CrashReporter() {
        @Override
        public void record(String ctx, Throwable t) {
            Log.w("App", ctx, t);
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            if (ctx != null)
                crashlytics.log(ctx);
            crashlytics.recordException(t);
        }
    };

    public static void reportError(String ctx, Throwable t) {
        try {
            crashReporter.record(ctx, t);
        } catch (Throwable ignored) {
        }
    }

    public static void reportError(Throwable t) { reportError(null, t); }
    public static void logError(String ctx, Throwable t) { reportError(ctx, t); }
    public static void reportException(String ctx, Throwable t) { reportError(ctx, t); }
    public static void logToCrashlytics(String ctx, Throwable t) { reportError(ctx, t); }
    public static void logException(String ctx, Throwable t) { reportError(ctx, t); }
    public static void w(String ctx, Throwable t) { reportError(ctx, t); }
    public static void t(String ctx, Throwable t) { reportError(ctx, t); }
    public static void reportThrowable(Throwable t) { reportError(null, t); }
    public static void reportThrowable(Throwable t, String ctx) { reportError(ctx, t); }

    // ---- folders, all under the app's files dir

    private static File dir(String path) {
        File d = new File(context.getFilesDir(), path);
        d.mkdirs();
        return d;
    }

    /** Native-library folder of a module or driver pack ("lib_pdfrender", "drv_splix", ...). */
    public static File getLibDir(String module) { return dir("modules/" + module + "/lib"); }
    public static File getLibraryDir(String module) { return getLibDir(module); }
    public static File getModuleDir(String module) { return getLibDir(module); }
    public static File getInternalDir(String module) { return getLibDir(module); }
    public static File getDriverDir(String module) { return getLibDir(module); }

    /** Data folder of a module or driver pack (fonts, firmware). */
    public static File getDataDir(String module) { return dir("modules/" + module + "/data"); }
    public static File getFolder(String module) { return getDataDir(module); }
    public static File getFilesDirExt(String module) { return getDataDir(module); }

    public static File getHomeDir() { return dir("home"); }
    public static File getTempDir() { return dir("temp"); }
    public static File getCacheDirectory() { return dir("cache"); }

    /** The primary ABI; 64-bit ABIs always contain "_64" (arm64-v8a gives "arm_64"). */
    public static String getCpuAbi() {
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        if (abi.equals("arm64-v8a"))
            return "arm_64";
        if (!abi.contains("_64") && Build.SUPPORTED_64_BIT_ABIS.length > 0
                && Build.SUPPORTED_64_BIT_ABIS[0].equals(abi))
            return abi + "_64";
        return abi;
    }

    // ---- paints, theme colours, memory

    public static Paint getPaint() { return new Paint(); }
    public static Paint newPaint() { return getPaint(); }
    public static Paint createPaint() { return getPaint(); }
    public static Paint createTextPaint() { return getPaint(); }

    public static ColorStateList resolveColorAttr(Context ctx, int attr) {
        TypedArray ta = ctx.obtainStyledAttributes(new int[]{attr});
        try {
            ColorStateList c = ta.getColorStateList(0);
            return c != null ? c : ColorStateList.valueOf(ta.getColor(0, Color.BLACK));
        } finally {
            ta.recycle();
        }
    }

    public static ColorStateList resolveColorAttribute(Context ctx, int attr) { return resolveColorAttr(ctx, attr); }
    public static ColorStateList getThemeColors(Context ctx, int attr) { return resolveColorAttr(ctx, attr); }
    public static ColorStateList getThemeColorStateList(Context ctx, int attr) { return resolveColorAttr(ctx, attr); }

    /** Runs before a big bitmap allocation. */
    public static void forceGarbageCollection() {
        System.gc();
        System.runFinalization();
        System.gc();
    }

    public static void freeMemory() { forceGarbageCollection(); }
    public static void collectGarbage() { forceGarbageCollection(); }
    public static void trimExternalMemory() { forceGarbageCollection(); }

    // ---- network

    /** One active interface: its IPv4 addresses and IPv6 link-local address. */
    public static final class NetworkInterfaceData {
        public final NetworkInterface iface;
        public final boolean is_multicast;
        public final Vector<InetAddress> ipv4_addresses = new Vector<InetAddress>();
        public InetAddress ipv6_linklocal_address;
        /** IPv4 broadcast addresses; for loopback the loopback address itself. */
        final Vector<InetAddress> broadcast = new Vector<InetAddress>();

        NetworkInterfaceData(NetworkInterface iface, boolean multicast) {
            this.iface = iface;
            this.is_multicast = multicast;
        }
    }

    /** A Handler that takes status messages; callers use sendMessage. */
    public static class MessageHandler extends Handler {
        public MessageHandler() { super(Looper.getMainLooper()); }
        public MessageHandler(Looper looper) { super(looper); }
        public MessageHandler(Looper looper, Handler.Callback callback) { super(looper, callback); }
    }

    /** The interfaces that are up, as the network setting allows. Null when they can't be listed. */
    public static Vector<NetworkInterfaceData> getActiveNetworkInterfaces() {
        try {
            boolean loopbackOnly = !"all".equals(network);
            Vector<NetworkInterfaceData> list = new Vector<NetworkInterfaceData>();
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback() != loopbackOnly)
                    continue;
                NetworkInterfaceData d = new NetworkInterfaceData(ni, ni.supportsMulticast());
                for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
                    InetAddress a = ia.getAddress();
                    if (a instanceof Inet4Address) {
                        d.ipv4_addresses.add(a);
                        InetAddress b = ia.getBroadcast();
                        if (b == null && ni.isLoopback())
                            b = a;
                        if (b != null)
                            d.broadcast.add(b);
                    } else if (a instanceof Inet6Address && a.isLinkLocalAddress() && d.ipv6_linklocal_address == null) {
                        d.ipv6_linklocal_address = a;
                    }
                }
                if (d.ipv4_addresses.size() > 0 || d.ipv6_linklocal_address != null)
                    list.add(d);
            }
            return list;
        } catch (Exception e) {
            reportError(null, e);
            return null;
        }
    }

    /** IPv4 broadcast targets of the active interfaces. Null when they can't be listed. */
    public static Vector<InetAddress> getBroadcastAddresses() {
        Vector<NetworkInterfaceData> all = getActiveNetworkInterfaces();
        if (all == null)
            return null;
        Vector<InetAddress> list = new Vector<InetAddress>();
        for (NetworkInterfaceData d : all)
            for (InetAddress b : d.broadcast)
                if (!list.contains(b))
                    list.add(b);
        return list;
    }

    public static Vector<InetAddress> getBroadcastAdrresses() { return getBroadcastAddresses(); }

    /** The active interfaces as NetInterfaceInfo. Null when they can't be listed. */
    public static Vector<NetInterfaceInfo> getNetInterfaceInfos() {
        Vector<NetworkInterfaceData> all = getActiveNetworkInterfaces();
        if (all == null)
            return null;
        Vector<NetInterfaceInfo> list = new Vector<NetInterfaceInfo>();
        for (NetworkInterfaceData d : all)
            list.add(new NetInterfaceInfo(d.iface, d.is_multicast, new Vector(d.ipv4_addresses), new Vector(d.broadcast), d.ipv6_linklocal_address));
        return list;
    }

    public static Vector<NetInterfaceInfo> getNetInterfaces() { return getNetInterfaceInfos(); }
    public static Vector<NetInterfaceInfo> listNetworkInterfaces() { return getNetInterfaceInfos(); }

    // ---- printer model names

    /** Display model from IEEE-1284 MFG and MDL; null when MDL is unknown. */
    public static String findModelName(String mfg, String mdl) {
        if (mdl == null || mdl.trim().isEmpty())
            return null;
        mdl = mdl.trim();
        if (mfg == null || mfg.trim().isEmpty())
            return mdl;
        mfg = mfg.trim();
        if (mdl.toLowerCase(Locale.ROOT).startsWith(mfg.toLowerCase(Locale.ROOT)))
            return mdl;
        return mfg + " " + mdl;
    }

    public static String getFullModelName(String mfg, String mdl) { return findModelName(mfg, mdl); }

    /** Cleans an mDNS title: drops bracketed parts such as "(12AB34)" and extra spaces. */
    public static String clearPrinterModelName(String name) {
        if (name == null)
            return null;
        return name.replaceAll("\\s*[\\(\\[][^\\)\\]]*[\\)\\]]", "").replaceAll("\\s+", " ").trim();
    }

    // ---- region

    private static final String[] LETTER_COUNTRIES = {"US", "CA", "MX", "CL", "CO", "CR", "GT", "PA", "PH", "PR", "VE", "DO", "SV", "NI"};

    /** True where Letter paper is the norm (the Americas and the Philippines). */
    public static boolean usesLetterPaper() {
        String country = Locale.getDefault().getCountry();
        for (String c : LETTER_COUNTRIES)
            if (c.equals(country))
                return true;
        return country.isEmpty() && TimeZone.getDefault().getID().startsWith("America/");
    }

    public static boolean isInAmericas() { return usesLetterPaper(); }

    /** True when the locale's country or the time zone matches. */
    public static boolean isInRegion(String country, String[] timeZones) {
        if (country.equalsIgnoreCase(Locale.getDefault().getCountry()))
            return true;
        String tz = TimeZone.getDefault().getID();
        for (String z : timeZones)
            if (z.equals(tz))
                return true;
        return false;
    }

    // ---- intents, hooks, info

    private static final String[] DOC_TYPES = {
            "application/pdf", "text/plain", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-word.document.macroEnabled.12", "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-excel.sheet.macroEnabled.12", "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-powerpoint.presentation.macroEnabled.12", "application/x-hwp"};

    /** An open-document intent for documents, or for images (several allowed). */
    public static Intent getPickerIntent(boolean docs) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (docs) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, DOC_TYPES);
        } else {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    public static Intent createImagePickerIntent(boolean docs) { return getPickerIntent(docs); }

    /** After a print job ends, either way: frees memory (PrintFlowCallback counts the prints for the review prompt). */
    public static void onPrintFinished() {
        forceGarbageCollection();
    }

    public static void onPrintJobEnded() { onPrintFinished(); }

    /** Before heavy processing. */
    public static void beginTask() { forceGarbageCollection(); }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /** HTTP User-Agent of the IPP client. */
    public static String getUserAgent() {
        return "Lanletra/" + getVersionName() + " (Linux; Android " + Build.VERSION.RELEASE + ")";
    }
}
