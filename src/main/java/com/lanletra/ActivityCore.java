package com.lanletra;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.lanletra.core.Printer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;

/**
 * Screens that print: the current printer (loaded from and saved to prefs), the USB hand-off, the
 * Wi-Fi, multicast and wake locks, and the install of asset-pack modules. Works without onCreate
 * (core.DiscoverySessionActivity): then the creator sets prefs.
 */
public abstract class ActivityCore extends ActivityRoot {

    /** The current printer; printer is the same object under the name the print code reads. */
    public static Printer currentPrinter;
    public static Printer printer;

    /** "vid_pid" of a USB device just attached (ActivityUSB); the next screen to resume takes it. */
    public static String usbDeviceId;

    /** A print waiting for its printer. */
    public static Object pendingPrint;

    /** Asset-pack progress: [0] the pack is ready (or failed), [1] a state update came in. */
    public static final boolean[] assetPackFlags = new boolean[2];

    /** Id of the printer that loadPrinter found in prefs. */
    public String printerId;

    /** The searches of a combined printer search (PrinterListHandler kinds above 2) and what they found. */
    public com.lanletra.discovery.UsbDiscovery usbSearch;
    public com.lanletra.discovery.BluetoothScanner btSearch;
    public com.lanletra.discovery.CloudDiscovery wifiProbeSearch, wifiBroadcastSearch;
    public com.lanletra.discovery.SnmpDiscovery wifiSnmpSearch;
    public com.lanletra.discovery.PrinterDiscovery wifiPortSearch, wifiUdpSearch;
    public final java.util.Vector foundPrinters = new java.util.Vector();

    private WifiManager.WifiLock wifiLock;
    private WifiManager.MulticastLock multicastLock;
    private PowerManager.WakeLock wakeLock;

    public ActivityCore() {
    }

    @Override
    public void initPrefs() {
        super.initPrefs();
        loadPrinter(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPrinterInfo();
        resetCoreState();
    }

    @Override
    public void onDestroy() {
        releaseWifiLock();
        releaseMulticastLock();
        releaseWakeLock();
        super.onDestroy();
    }

    // ---- the current printer

    public Printer getPrinter() {
        return currentPrinter;
    }

    /**
     * Reads the saved printer from prefs into currentPrinter, then calls postRefresh. The saved
     * value is "id|json"; only the id part is compared elsewhere. force reloads a printer that is
     * already current.
     */
    public void loadPrinter(boolean force) {
        String saved = prefs.getString("printer", null);
        printerId = saved == null ? null : saved.split("\\|")[0];
        if (saved == null) {
            currentPrinter = printer = null;
        } else if (force || currentPrinter == null || !printerId.equals(currentPrinter.id)) {
            try {
                Printer p = new Printer();
                JSONObject o = new JSONObject(saved.substring(saved.indexOf('|') + 1));
                for (Field f : Printer.class.getFields())
                    if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers()) && o.has(f.getName()))
                        f.set(p, o.getString(f.getName()));
                p.id = printerId;
                // the option lists are not saved: they come again from the model's driver table
                com.google.android.gms.internal.measurement.AddPrinterThread.setOptions(p);
                currentPrinter = printer = p;
            } catch (Exception e) {
                e.printStackTrace();
                App.reportError(null, e);
                currentPrinter = printer = null;
            }
        }
        postRefresh();
    }

    /** Makes p the current printer and saves it; null clears it. */
    public void savePrinter(Printer p) {
        SharedPreferences.Editor editor = prefs.edit();
        if (p == null) {
            editor.remove("printer");
        } else {
            try {
                JSONObject o = new JSONObject();
                for (Field f : Printer.class.getFields())
                    if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers()) && f.get(p) != null)
                        o.put(f.getName(), f.get(p));
                editor.putString("printer", p.id + "|" + o);
            } catch (Exception e) {
                e.printStackTrace();
                App.reportError(null, e);
            }
        }
        editor.apply();
        currentPrinter = printer = p;
        printerId = p == null ? null : p.id;
        postRefresh();
    }

    /** Shows the current printer: posted to the UI thread, so it runs once the screen is built. */
    public void postRefresh() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed)
                refreshPrinterInfo();
        });
    }

    /** Shows the current printer; screens with a printer line override it. */
    public void refreshPrinterInfo() {
    }

    /** Runs on resume after refreshPrinterInfo; screens that take a USB hand-off override it. */
    public void resetCoreState() {
    }

    /** Closes this screen; a screen started from outside may return to home instead. */
    public void closeAndReturnHome() {
        finish();
    }

    /** Whether the screen is ready to go on with an action; null when not known. */
    public Boolean canAutoPrint(boolean withStartPrintEvent) {
        return Boolean.TRUE;
    }

    public final Boolean checkReady(boolean withStartPrintEvent) { return canAutoPrint(withStartPrintEvent); }
    public final Boolean checkStatus(boolean withStartPrintEvent) { return canAutoPrint(withStartPrintEvent); }

    /** A short status note; when it is dismissed the screen closes through closeAndReturnHome. */
    public void showStatusMessage(String message) {
        try {
            android.app.AlertDialog d = new android.app.AlertDialog.Builder(this).setMessage(message)
                    .setPositiveButton(R.string.button_ok, null).create();
            d.setOnDismissListener(dialog -> closeAndReturnHome());
            d.show();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
            closeAndReturnHome();
        }
    }

    // ---- locks

    private Context appContext() {
        Context c = getApplicationContext();
        return c != null ? c : App.context;
    }

    public final synchronized void acquireWifiLock() {
        try {
            if (wifiLock == null) {
                wifiLock = ((WifiManager) appContext().getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "lanletra:wifi");
                wifiLock.setReferenceCounted(false);
            }
            wifiLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    public final synchronized void releaseWifiLock() {
        try {
            if (wifiLock != null && wifiLock.isHeld())
                wifiLock.release();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    public final synchronized void acquireMulticastLock() {
        try {
            if (multicastLock == null) {
                multicastLock = ((WifiManager) appContext().getSystemService(Context.WIFI_SERVICE)).createMulticastLock("lanletra:multicast");
                multicastLock.setReferenceCounted(false);
            }
            multicastLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    public final synchronized void releaseMulticastLock() {
        try {
            if (multicastLock != null && multicastLock.isHeld())
                multicastLock.release();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    public final synchronized void acquireWakeLock() {
        try {
            if (wakeLock == null) {
                wakeLock = ((PowerManager) appContext().getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "lanletra:work");
                wakeLock.setReferenceCounted(false);
            }
            wakeLock.acquire(10 * 60 * 1000L);
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    public final synchronized void releaseWakeLock() {
        try {
            if (wakeLock != null && wakeLock.isHeld())
                wakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    // ---- modules from asset packs

    /**
     * Installs a module ("dir|version") from an asset pack: copies the pack's dir/lib and, with
     * withData, dir/data into App.getLibDir(dir) and App.getDataDir(dir), then records the version
     * in prefs under dir. A module already installed at that version is kept. A pack that is not
     * on the device is fetched only when fetch is set; otherwise, or when the fetch fails, the
     * result is false. Blocks: call it from a worker thread.
     */
    public boolean installModule(String pack, String module, boolean fetch, boolean withData) throws Exception {
        String[] m = module.split("\\|");
        String dir = m[0];
        String version = m.length > 1 ? m[1] : "";
        String[] installed = App.getLibDir(dir).list();
        if (version.equals(prefs.getString(dir, null)) && installed != null && installed.length > 0)
            return true;
        AssetPackManager manager = AssetPackManagerFactory.getInstance(appContext());
        AssetPackLocation location = manager.getPackLocation(pack);
        if (location == null && fetch) {
            manager.fetch(Collections.singletonList(pack));
            location = manager.getPackLocation(pack);
        }
        if (location == null)
            return false;
        File src = new File(location.assetsPath(), dir);
        if (!new File(src, "lib").isDirectory())
            return false;
        copyTree(new File(src, "lib"), App.getLibDir(dir));
        if (withData && new File(src, "data").isDirectory())
            copyTree(new File(src, "data"), App.getDataDir(dir));
        prefs.edit().putString(dir, version).commit();
        return true;
    }

    public final boolean installLibrary(String pack, String module, boolean fetch, boolean withData) throws Exception {
        return installModule(pack, module, fetch, withData);
    }

    private static void copyTree(File from, File to) throws java.io.IOException {
        to.mkdirs();
        File[] list = from.listFiles();
        if (list == null)
            return;
        for (File f : list) {
            File dst = new File(to, f.getName());
            if (f.isDirectory()) {
                copyTree(f, dst);
                continue;
            }
            InputStream in = new FileInputStream(f);
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[32768];
                int n;
                while ((n = in.read(buf)) > 0)
                    out.write(buf, 0, n);
            } finally {
                in.close();
                out.close();
            }
            dst.setLastModified(f.lastModified());
        }
    }
}
