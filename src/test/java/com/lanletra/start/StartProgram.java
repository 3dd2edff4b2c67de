package com.lanletra.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ParceledListSlice;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.print.PrintAttributes;
import android.print.PrintDocumentInfo;
import android.print.PrintJobInfo;
import android.print.PrintJobId;
import android.print.PrinterId;
import android.printservice.IPrintService;
import android.printservice.IPrintServiceClient;
import android.printservice.PrintService;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.view.menu.MenuBuilder;
import com.lanletra.ShadowUsbHostRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The start command (./start): runs the app under Robolectric as a device would, then carries out the
 * user's steps. It is the device's and the user's part only; the app's own classes do the work.
 * Not a test: its name keeps it out of `mvn test`. Properties: start.intent, start.steps (one per line),
 * start.out, start.cwd, start.services, start.stores, start.products (comma separated).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {
    /** One activity of the back stack. */
    static final class Screen {
        ActivityController<? extends Activity> controller;
        Screen caller;
        Intent intent;
        int request;
        boolean resumed = true, stopped;
        final List<Object[]> results = new ArrayList<>();

        Activity activity() { return controller.get(); }
    }

    private final List<Screen> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /** The last outside screen (picker, permission dialog) that owes its caller a result. */
    private IntentForResult host;
    private Screen hostCaller;
    private File out, cwd;
    private int toasts, notifications;

    @Test
    public void run() throws Exception {
        cwd = new File(System.getProperty("start.cwd", "."));
        out = System.getProperty("start.out") == null ? new File("target/start") : file(System.getProperty("start.out"));
        out.mkdirs();
        File[] old = out.listFiles((d, n) -> n.matches("step-\\d+\\.png|host\\.txt|recorded\\.txt"));
        for (File f : old == null ? new File[0] : old) f.delete();
        List<Class<?>> services = new ArrayList<>();
        for (String name : System.getProperty("start.services", "").split(",")) {
            if (!name.isBlank()) services.add(Class.forName(name.trim()));
        }
        for (Class<?> c : services) start(c);
        stores();
        for (String perm : System.getProperty("start.grant", "").split(",")) {
            if (!perm.isBlank()) shadowOf(app).grantPermissions(perm.contains(".") ? perm : "android.permission." + perm);
        }
        devicePrinters(System.getProperty("start.bluetooth"));
        // Remote config: the values the stand-in server hands out (--config KEY=VALUE,...)
        for (String kv : System.getProperty("start.config", "").split(",")) {
            if (kv.contains("=")) com.google.firebase.remoteconfig.FirebaseRemoteConfig.values.put(kv.substring(0, kv.indexOf('=')).trim(), kv.substring(kv.indexOf('=') + 1).trim());
        }
        System.out.printf("%n== step 00: start%n");
        String spec = System.getProperty("start.intent", "").trim();
        if (spec.toUpperCase().startsWith("PRINT ")) print(file(spec.substring(6).trim()));
        else launch(parseIntent(spec), -1, null);
        settle();
        report(0);
        String[] steps = System.getProperty("start.steps", "").split("\n");
        int n = 0;
        for (String step : steps) {
            if (step.isBlank()) continue;
            if (stack.isEmpty() && !step.trim().equals("notification")) throw new AssertionError("no activity is open; step left: " + step);
            System.out.printf("%n== step %02d: %s%n", ++n, step.trim());
            step(step.trim());
            settle();
            report(n);
        }
    }

    // ---------------------------------------------------------------- the intent that starts the app

    private Intent parseIntent(String spec) {
        String[] t = spec.isEmpty() ? new String[] {"MAIN"} : spec.split("\\s+");
        String type = null, to = null;
        List<String> args = new ArrayList<>();
        for (int i = 1; i < t.length; i++) {
            if (t[i].startsWith("type=")) type = t[i].substring(5);
            else if (t[i].startsWith("to=")) to = t[i].substring(3);
            else args.add(t[i]);
        }
        Intent intent;
        switch (t[0].toUpperCase()) {
            case "MAIN":
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                break;
            case "SEND":
            case "SEND_MULTIPLE":
                boolean multiple = t[0].equalsIgnoreCase("SEND_MULTIPLE");
                intent = new Intent(multiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
                if (args.size() == 1 && !multiple && !file(args.get(0)).exists()) {
                    intent.putExtra(Intent.EXTRA_TEXT, args.get(0)).setType(type != null ? type : "text/plain");
                    break;
                }
                ArrayList<Uri> uris = new ArrayList<>();
                for (String a : args) uris.add(uri(a));
                if (multiple) intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                else intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                intent.setType(type != null ? type : mime(args.get(0)));
                break;
            case "VIEW":
                Uri u = uri(args.get(0));
                intent = new Intent(Intent.ACTION_VIEW).setDataAndType(u, type != null ? type
                        : "file".equals(u.getScheme()) ? mime(args.get(0)) : null);
                break;
            case "USB":
                String[] id = (args.isEmpty() ? "1008:4" : args.get(0)).split(":");
                UsbDevice device = usbDevice(Integer.parseInt(id[0], 16), Integer.parseInt(id[1], 16));
                intent = new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device);
                break;
            default:
                intent = new Intent().setClassName(app, t[0]);
        }
        if (to != null) intent.setClassName(app, to.contains(".") ? to : app.getPackageName() + "." + to);
        return intent;
    }

    private File file(String path) {
        File f = new File(path);
        return f.isAbsolute() ? f : new File(cwd, path);
    }

    private Uri uri(String s) {
        return s.matches("[a-zA-Z][a-zA-Z0-9+.-]*:.*") && !file(s).exists() ? Uri.parse(s) : Uri.fromFile(file(s).getAbsoluteFile());
    }

    private static String mime(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String[][] office = {{"doc", "application/msword"}, {"xls", "application/vnd.ms-excel"},
                {"ppt", "application/vnd.ms-powerpoint"}, {"hwp", "application/haansofthwp"},
                {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
                {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
                {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"}};
        for (String[] o : office) if (o[0].equals(ext)) return o[1];
        String m = URLConnection.guessContentTypeFromName(name);
        return m != null ? m : "application/octet-stream";
    }

    /** A USB printer (class 7, bidirectional bulk endpoints), attached to Robolectric's UsbManager. */
    private UsbDevice usbDevice(int vid, int pid) {
        UsbInterface itf = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        itf.setEndpoints(new Parcelable[] {new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0),
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0)});
        UsbConfiguration conf = new UsbConfiguration(1, "config", 0xc0, 1);
        conf.setInterfaces(new Parcelable[] {itf});
        UsbDevice d = new UsbDevice.Builder("/dev/bus/usb/001/002", vid, pid, 0, 0, 0, "Stand-in", "USB Printer", "1.0",
                new UsbConfiguration[] {conf}, "0001", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override public String getSerial(String packageName) { return "0001"; }
                });
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(d, true);
        return d;
    }

    private IPrintService printService;

    /** The system's print spooler: binds the app's print service and queues one job with this file. */
    private void print(File pdf) throws Exception {
        Intent bind = new Intent(PrintService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentServices(bind, 0).get(0).serviceInfo.name;
        @SuppressWarnings("unchecked")
        PrintService service = Robolectric.buildService((Class<? extends PrintService>) Class.forName(name), bind).create().get();
        PrintJobInfo job = new PrintJobInfo();
        job.setId(new PrintJobId());
        job.setLabel(pdf.getName());
        job.setPrinterId(new PrinterId(new ComponentName(app, name), "start"));
        job.setPrinterName("start");
        job.setState(PrintJobInfo.STATE_QUEUED);
        job.setCopies(1);
        job.setAttributes(new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("r", "300 dpi", 300, 300))
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build());
        job.setDocumentInfo(new PrintDocumentInfo.Builder(pdf.getName()).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build());
        IPrintService binder = printService = IPrintService.Stub.asInterface(service.onBind(bind));
        binder.setClient(new IPrintServiceClient.Stub() {
            @Override public List<PrintJobInfo> getPrintJobInfos() { return new ArrayList<>(); }
            @Override public PrintJobInfo getPrintJobInfo(PrintJobId id) { return job; }
            @Override public boolean setPrintJobState(PrintJobId id, int state, String error) {
                System.out.println("print job: state " + state + (error != null ? " " + error : ""));
                job.setState(state);
                return true;
            }
            @Override public boolean setPrintJobTag(PrintJobId id, String tag) { return true; }
            @Override public void writePrintJobData(ParcelFileDescriptor fd, PrintJobId id) {
                // Robolectric's pipe is a file: the whole document is written before the service reads it
                try (ParcelFileDescriptor sink = fd.dup(); FileOutputStream out = new FileOutputStream(sink.getFileDescriptor())) {
                    out.write(Files.readAllBytes(pdf.toPath()));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            @Override public void setProgress(PrintJobId id, float progress) { }
            @Override public void setStatus(PrintJobId id, CharSequence status) { }
            @Override public void setStatusRes(PrintJobId id, int res, CharSequence pkg) { }
            @Override public void onPrintersAdded(ParceledListSlice printers) {
                // what the print dialog lists: each printer with its paper sizes, the default marked *
                for (Object o : printers.getList()) {
                    android.print.PrinterCapabilitiesInfo c = ((android.print.PrinterInfo) o).getCapabilities();
                    StringBuilder sizes = new StringBuilder();
                    for (PrintAttributes.MediaSize m : c.getMediaSizes())
                        sizes.append(sizes.length() > 0 ? ", " : "").append(m.getLabel(app.getPackageManager()))
                                .append(m.equals(c.getDefaults().getMediaSize()) ? "*" : "");
                    System.out.println("print dialog: " + ((android.print.PrinterInfo) o).getName() + ": " + sizes
                            + (c.getDuplexModes() != PrintAttributes.DUPLEX_MODE_NONE ? "; duplex" : ""));
                }
            }
            @Override public void onPrintersRemoved(ParceledListSlice printers) { }
            @Override public void onCustomPrinterIconLoaded(PrinterId printer, Icon icon) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        binder.onPrintJobQueued(job);
    }

    // ---------------------------------------------------------------- activities: start, follow, finish

    private ComponentName resolve(Intent intent) {
        if (intent.getComponent() != null) return intent.getComponent();
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        List<ResolveInfo> ours = new ArrayList<>();
        for (ResolveInfo r : found) if (r.activityInfo.packageName.equals(app.getPackageName())) ours.add(r);
        if (ours.isEmpty()) return null;
        if (ours.size() > 1) {
            StringBuilder s = new StringBuilder("chooser:");
            for (ResolveInfo r : ours) s.append(' ').append(r.activityInfo.name);
            System.out.println(s + " -> the first (to=NAME picks another)");
        }
        return new ComponentName(app.getPackageName(), ours.get(0).activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int request, Screen caller) throws Exception {
        ComponentName cn = PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) ? null : resolve(intent);
        if (cn == null) {
            String[] asked = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            String line = asked != null ? "permission request " + Arrays.toString(asked) + " (allow or deny)" : intent.toUri(0);
            System.out.println("host: " + line);
            try (FileOutputStream f = new FileOutputStream(new File(out, "host.txt"), true)) {
                f.write((line + "\n").getBytes());
            }
            if (request >= 0) { host = new IntentForResult(intent, request); hostCaller = caller; }
            return;
        }
        Intent started = new Intent(intent).setComponent(cn);
        Screen top = top();
        if (top != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity().getClass().getName().equals(cn.getClassName())) {
                    for (int j = stack.size() - 1; j > i; j--) stack.get(j).activity().finish();
                    stack.get(i).controller.newIntent(started);
                    return;
                }
            }
        }
        if (top != null && top.resumed) { top.controller.pause(); top.resumed = false; }
        Screen s = new Screen();
        s.intent = intent;
        s.request = request;
        s.caller = caller;
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the activity " + cn.getClassName() + " is not in the build (build/excluded-sources.txt)");
        }
        s.controller = Robolectric.buildActivity(cls, started);
        // An activity started over another one of the app joins its task: it is not the task's root.
        if (top != null) shadowOf(s.controller.get()).setIsTaskRoot(false);
        s.controller.setup();
        stack.add(s);
        if (top != null && !top.stopped) { top.controller.stop(); top.stopped = true; }
    }

    private Screen top() { return stack.isEmpty() ? null : stack.get(stack.size() - 1); }

    /** Runs the main looper and follows what the app started or finished, until nothing changes. */
    private void settle() throws Exception {
        for (int round = 0; round < 200; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            IntentForResult next = shadowOf(app).getNextStartedActivityForResult();
            if (next != null) {
                Screen caller = null;
                for (Screen s : stack) if (!s.activity().isFinishing()) caller = s;
                launch(next.intent, next.requestCode, caller);
                continue;
            }
            Screen gone = null;
            for (Screen s : stack) if (s.activity().isFinishing() || s.activity().isDestroyed()) gone = s;
            if (gone != null) { close(gone); continue; }
            Screen top = top();
            if (top == null) break;
            if (!top.resumed) {
                if (top.stopped) { top.controller.restart(); top.stopped = false; }
                for (Object[] r : top.results) shadowOf(top.activity()).receiveResult((Intent) r[0], (Integer) r[1], (Intent) r[2]);
                top.results.clear();
                top.controller.resume();
                top.resumed = true;
                continue;
            }
            if (round > 2) return;
        }
        if (stack.isEmpty()) System.out.println("no activity is open");
    }

    private void close(Screen s) {
        stack.remove(s);
        Activity a = s.activity();
        if (s.caller != null && s.request >= 0 && stack.contains(s.caller)) {
            s.caller.results.add(new Object[] {s.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent()});
        }
        if (a.isDestroyed()) return;
        if (s.resumed) s.controller.pause();
        if (!s.stopped) s.controller.stop();
        s.controller.destroy();
    }

    // ---------------------------------------------------------------- the user's steps

    private void step(String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon), arg = colon < 0 ? "" : unquote(step.substring(colon + 1));
        Activity activity = stack.isEmpty() ? null : top().activity();
        Dialog dialog = activity == null ? null : dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity != null ? activity.getWindow().getDecorView() : null;
        switch (verb) {
            case "tap":
                tap(find(root, arg, false));
                break;
            case "type": {
                int eq = arg.indexOf('=');
                View v = find(root, arg.substring(0, eq), true);
                v.requestFocus();
                ((TextView) v).setText(arg.substring(eq + 1));
                break;
            }
            case "back":
            case "key": {
                int code = verb.equals("back") ? KeyEvent.KEYCODE_BACK : KeyEvent.keyCodeFromString("KEYCODE_" + arg.toUpperCase());
                Window.Callback window = dialog != null ? dialog : activity;
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            }
            case "menu":
                menu(activity, arg);
                break;
            case "button":
                button(dialog, arg);
                break;
            case "touch": {
                // a finger on the screen at X,Y (pixels of the step PNGs), for views without id or text
                float x = Float.parseFloat(arg.split(",")[0]), y = Float.parseFloat(arg.split(",")[1]);
                long t = android.os.SystemClock.uptimeMillis();
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                break;
            }
            case "wait":
                long end = System.currentTimeMillis() + Long.parseLong(arg);
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                }
                break;
            case "pick":
                pick(arg);
                break;
            case "allow":
            case "deny":
                String[] names = host == null ? null : host.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                if (names == null) throw new AssertionError("no permission request is open");
                int[] granted = new int[names.length];
                Arrays.fill(granted, verb.equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (verb.equals("allow")) shadowOf(app).grantPermissions(names);
                answer(Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
                break;
            case "printers":
                // the system's print dialog opens its printer list: a discovery session of the print service
                if (printService == null) throw new AssertionError("no print service is bound (--intent PRINT)");
                printService.createPrinterDiscoverySession();
                printService.startPrinterDiscovery(new ArrayList<>());
                shadowOf(Looper.getMainLooper()).idle();
                break;
            case "notification":
                List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
                if (all.isEmpty() || all.get(all.size() - 1).contentIntent == null) throw new AssertionError("no notification to tap");
                all.get(all.size() - 1).contentIntent.send();
                break;
            default:
                throw new AssertionError("unknown step: " + step);
        }
    }

    private static String unquote(String s) {
        return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    /** The view with this id name (app's or android:), else the shown view with this text. */
    private View find(View root, String key, boolean byIdOnly) {
        String name = key.startsWith("android:id/") ? key.substring(11) : key;
        int id = app.getResources().getIdentifier(name, "id", key.startsWith("android:") ? "android" : app.getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        if (v != null && v.isShown()) return v;
        List<View> all = new ArrayList<>();
        collect(root, all);
        if (!byIdOnly) {
            for (View w : all) if (key.equals(text(w))) return w;
            for (View w : all) if (key.equalsIgnoreCase(text(w))) return w;
        }
        throw new AssertionError("no shown view " + (byIdOnly ? "with id " : "with id or text ") + key + "; texts: " + texts(root));
    }

    private static void collect(View v, List<View> into) {
        if (!v.isShown()) return;
        into.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), into);
        }
    }

    private static String text(View v) {
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) return t.toString().trim().replace('\n', ' ');
        }
        return v.getContentDescription() != null ? v.getContentDescription().toString().trim() : null;
    }

    /** A finger on the view: clicks its first clickable ancestor (none if that one is disabled), or the list row it is in. */
    private static void tap(View v) {
        for (View w = v; w != null; ) {
            ViewParent p = w.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(w);
                list.performItemClick(w, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (w.isClickable()) {
                // a disabled control takes the touch and does nothing, as on a device
                if (w.isEnabled()) w.performClick();
                return;
            }
            w = p instanceof View ? (View) p : null;
        }
        v.performClick();
    }

    private void menu(Activity activity, String key) {
        MenuBuilder menu = new MenuBuilder(activity);
        menu.setCallback(new MenuBuilder.Callback() {
            @Override public boolean onMenuItemSelected(MenuBuilder m, MenuItem item) {
                return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
            }
            @Override public void onMenuModeChange(MenuBuilder m) { }
        });
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            String title = String.valueOf(item.getTitle());
            if (item.isVisible() && (title.equalsIgnoreCase(key) || (id != 0 && item.getItemId() == id))) {
                menu.performItemAction(item, 0);
                return;
            }
            if (item.isVisible()) titles.add(title);
        }
        throw new AssertionError("no menu item " + key + "; menu: " + titles);
    }

    private void button(Dialog dialog, String key) {
        if (dialog == null) throw new AssertionError("no dialog is open");
        int which = key.equals("positive") ? AlertDialog.BUTTON_POSITIVE : key.equals("negative") ? AlertDialog.BUTTON_NEGATIVE
                : key.equals("neutral") ? AlertDialog.BUTTON_NEUTRAL : 0;
        View b = which != 0 && dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
        if (b == null || !b.isShown()) b = find(dialog.getWindow().getDecorView(), key, false);
        tap(b);
    }

    /** The user's answer in the outside picker: files chosen (comma separated), or none = cancelled. */
    private void pick(String files) {
        Intent data = null;
        if (!files.isEmpty()) {
            String[] f = files.split(",");
            data = new Intent().setData(uri(f[0]));
            if (f.length > 1) {
                ClipData clip = ClipData.newRawUri("", uri(f[0]));
                for (int i = 1; i < f.length; i++) clip.addItem(new ClipData.Item(uri(f[i])));
                data.setClipData(clip);
            }
        }
        answer(data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    /** The outside screen closes: its caller gets the result when it resumes. */
    private void answer(int code, Intent data) {
        if (host == null || !stack.contains(hostCaller)) throw new AssertionError("no outside screen is waiting to answer");
        if (hostCaller == top() && hostCaller.resumed) { hostCaller.controller.pause(); hostCaller.resumed = false; }
        hostCaller.results.add(new Object[] {host.intent, code, data});
        host = null;
    }

    // ---------------------------------------------------------------- what the screen shows

    private Dialog dialog() {
        Activity top = top().activity();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == top) return d;
        }
        return null;
    }

    private static String texts(View root) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        StringBuilder s = new StringBuilder();
        for (View v : all) {
            String t = v instanceof TextView || v.getContentDescription() != null ? text(v) : null;
            if (t == null && v instanceof TextView && ((TextView) v).getHint() != null) t = "[" + ((TextView) v).getHint() + "]";
            if (t != null && !t.isEmpty()) s.append(s.length() == 0 ? "" : " | ").append(t.replace('\n', ' '));
        }
        return s.toString();
    }

    private void report(int n) throws Exception {
        List<Toast> shown = shadowOf(app).getShownToasts();
        if (toasts < shown.size()) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        toasts = shown.size();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (; notifications < posted.size(); notifications++) {
            Bundle e = posted.get(notifications).extras;
            System.out.println("notification: " + e.getCharSequence(Notification.EXTRA_TITLE) + " - " + e.getCharSequence(Notification.EXTRA_TEXT));
        }
        printerBytes();
        recorded();
        if (stack.isEmpty()) { System.out.println("activity: none"); return; }
        Activity a = top().activity();
        System.out.println("activity: " + a.getClass().getName());
        Dialog d = dialog();
        if (d != null) {
            StringBuilder s = new StringBuilder("dialog:");
            if (d instanceof AlertDialog) {
                List<String> buttons = new ArrayList<>();
                for (String w : new String[] {"positive", "negative", "neutral"}) {
                    View b = ((AlertDialog) d).getButton(w.equals("positive") ? AlertDialog.BUTTON_POSITIVE : w.equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL);
                    if (b != null && b.isShown()) buttons.add(w + "=" + ((TextView) b).getText());
                }
                s.append(" title=\"").append(shadowOf((AlertDialog) d).getTitle()).append("\" message=\"").append(shadowOf((AlertDialog) d).getMessage())
                        .append("\" buttons=").append(buttons);
            }
            System.out.println(s);
            System.out.println("dialog texts: " + texts(d.getWindow().getDecorView()));
        }
        System.out.println("texts: " + texts(a.getWindow().getDecorView()));
        File png = new File(out, String.format("step-%02d.png", n));
        try (FileOutputStream f = new FileOutputStream(png)) {
            draw(a.getWindow().getDecorView(), d == null ? null : d.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("screen: " + png.getPath());
    }

    // ---------------------------------------------------------------- what the ad, analytics and crash stand-ins got

    private int recorded;

    /** Prints the stand-ins' new events (standin.Recorder) as "recorded: ..." and adds them to DIR/recorded.txt. */
    private void recorded() throws IOException {
        List<String> lines;
        synchronized (standin.Recorder.lines) {
            lines = new ArrayList<>(standin.Recorder.lines.subList(Math.min(recorded, standin.Recorder.lines.size()), standin.Recorder.lines.size()));
        }
        recorded += lines.size();
        try (FileOutputStream f = new FileOutputStream(new File(out, "recorded.txt"), true)) {
            for (String line : lines) {
                System.out.println("recorded: " + line);
                f.write((line + "\n").getBytes());
            }
        }
    }

    private static Bitmap draw(View screen, View dialog) {
        int w = screen.getResources().getDisplayMetrics().widthPixels, h = screen.getResources().getDisplayMetrics().heightPixels;
        layout(screen, w, h, true);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        if (dialog != null) {
            layout(dialog, w * 9 / 10, h * 9 / 10, false);
            canvas.drawColor(0x99000000);
            canvas.translate((w - dialog.getWidth()) / 2f, (h - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        return bitmap;
    }

    private static void layout(View v, int w, int h, boolean exact) {
        if (v.getWidth() > 0 && v.getHeight() > 0 && !v.isLayoutRequested()) return;
        v.measure(View.MeasureSpec.makeMeasureSpec(w, exact ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(h, exact ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    // ---------------------------------------------------------------- device printers: Bluetooth and USB

    private File bluetoothBin;
    private long usbBytes, bluetoothBytes;

    /**
     * A paired Bluetooth printer (NAME[@MAC]), if given; its RFCOMM socket writes to DIR/bluetooth.bin.
     * Robolectric hands every device one and the same socket. A USB printer's bytes go to DIR/usb.bin.
     */
    private void devicePrinters(String bluetooth) throws IOException {
        new File(out, "usb.bin").delete();
        new File(out, "bluetooth.bin").delete();
        if (bluetooth == null || bluetooth.isBlank()) return;
        int at = bluetooth.lastIndexOf('@');
        BluetoothDevice d = ShadowBluetoothDevice.newInstance(at < 0 ? "00:11:22:33:44:55" : bluetooth.substring(at + 1));
        shadowOf(d).setName(at < 0 ? bluetooth : bluetooth.substring(0, at));
        shadowOf(d).setBluetoothClass(new BluetoothClass(BluetoothClass.Device.Major.IMAGING | 0x80));
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(d));
        bluetoothBin = new File(out, "bluetooth.bin");
        FileOutputStream sink = new FileOutputStream(bluetoothBin);
        BluetoothSocket socket = d.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        shadowOf(socket).setOutputStream(new PipedOutputStream() {
            @Override public void write(int b) throws IOException { sink.write(b); }
            @Override public void write(byte[] b, int off, int len) throws IOException { sink.write(b, off, len); }
        });
        System.out.println("bluetooth: paired printer " + d.getName() + " " + d.getAddress());
    }

    /** Prints what the device printers have received since the last step. */
    private void printerBytes() throws IOException {
        byte[] usb;
        synchronized (ShadowUsbHostRequest.received) {
            usb = ShadowUsbHostRequest.received.toByteArray();
        }
        if (usb.length != usbBytes) {
            File f = new File(out, "usb.bin");
            Files.write(f.toPath(), usb);
            System.out.println("usb printer: " + (usbBytes = usb.length) + " bytes in " + f.getPath());
        }
        if (bluetoothBin != null && bluetoothBin.length() != bluetoothBytes) {
            System.out.println("bluetooth printer: " + (bluetoothBytes = bluetoothBin.length()) + " bytes in " + bluetoothBin.getPath());
        }
    }

    // ---------------------------------------------------------------- store apps (start.stores, start.products)

    /** Installs the store apps (the app counts as installed from the first) and sets the product ids offered. */
    private void stores() {
        String[] pkgs = System.getProperty("start.stores", "").split(",");
        for (String pkg : pkgs) {
            if (pkg.isBlank()) continue;
            PackageInfo info = new PackageInfo();
            info.packageName = pkg.trim();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg.trim();
            shadowOf(app.getPackageManager()).installPackage(info);
            System.out.println("store app installed: " + pkg.trim());
        }
        if (!pkgs[0].isBlank()) app.getPackageManager().setInstallerPackageName(app.getPackageName(), pkgs[0].trim());
        String products = System.getProperty("start.products", "");
        if (!products.isBlank()) androidx.media.d_2.productIds = products.split(",");
    }

    /** Calls the stand-in's static start(), if it has one. */
    private static void start(Class<?> c) throws Exception {
        try {
            c.getMethod("start").invoke(null);
            System.out.println("started " + c.getName());
        } catch (NoSuchMethodException e) {
            System.out.println(c.getName() + " has no static start()");
        }
    }
}
