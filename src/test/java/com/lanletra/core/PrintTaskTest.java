package com.lanletra.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Message;

import com.lanletra.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.printer.StandinPrinter;

/** Print jobs at the PrintTask level: driver over IJS, then each transport to the stand-in printer. */
@RunWith(RobolectricTestRunner.class)
public class PrintTaskTest {
    static final List<Message> messages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        for (String service : new String[]{"ipp", "ipps", "raw", "lpd", "bjnp"}) {
            System.setProperty("standin." + service + ".port", "0");
        }
        // readable by all: the SMB stand-in's print command runs as the guest account
        System.setProperty("standin.dir", Files.createTempDirectory("standin",
                java.nio.file.attribute.PosixFilePermissions.asFileAttribute(java.nio.file.attribute.PosixFilePermissions.fromString("rwxr-xr-x"))).toString());
        System.clearProperty("standin.refuse");
        StandinPrinter.stop();
        StandinPrinter.start();
        messages.clear();
    }

    @After
    public void tearDown() {
        StandinPrinter.stop();
    }

    // The driver comes from the pack_drivers asset pack, installed by the app's own command.
    public static Printer printer(String address) throws Exception {
        com.lanletra.ActivityCore installer = new com.lanletra.ActivityCore() {
            @Override
            public android.content.Context getApplicationContext() {
                return App.context;
            }
        };
        installer.prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(App.context);
        assertTrue(installer.installModule("pack_drivers", "drv_hplip|1.0", true, false));
        Printer p = new Printer();
        p.id = "Stand-in._pdl-datastream._tcp.local.";
        p.direct_address = address;
        p.drv_name = "drv_hplip|1.0|libdrvhplipJNI.so";
        return p;
    }

    static Picture page() {
        Picture p = new Picture();
        Canvas c = p.beginRecording(100, 100);
        c.drawColor(0xff000000);
        p.endRecording();
        return p;
    }

    // Two pages, two copies collated, one inch square at 30 dpi: 30x30 RGB = 2700 bytes a sheet.
    static int print(Printer printer) throws Exception {
        Vector<Picture> pages = new Vector<>();
        pages.add(page());
        pages.add(page());
        OutputMode mode = new OutputMode();
        mode.resolution = "30";
        android.support.v4.media.session.b_2 handler = new android.support.v4.media.session.b_2() {
            @Override
            public void onMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        };
        PrintTask task = new PrintTask(App.context, printer, new PaperSize("", "1in", 254, 254), null, null, mode,
                null, null, pages, 2, true, false, handler);
        task.start();
        task.join(60000);
        ShadowLooper.idleMainLooper();
        return messages.get(messages.size() - 1).what;
    }

    // The stand-in keeps a job once its connection ends, which may come just after the app is done.
    public static File job(String service) throws Exception {
        for (int wait = 0; wait < 50 && StandinPrinter.received(service).isEmpty(); wait++) Thread.sleep(100);
        return StandinPrinter.received(service).get(0);
    }

    static void assertSheets(File job) throws Exception {
        String text = new String(Files.readAllBytes(job.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%STANDIN-PDL 1.0 hplip\n"));
        for (int sheet = 1; sheet <= 4; sheet++) {
            assertTrue(text.contains("%PAGE " + sheet + " 30x30 30x30\n"));
            assertTrue(text.contains("%ENDPAGE " + sheet + " 2700\n"));
        }
        assertTrue(text.endsWith("%EOJ 4\n"));
    }

    @Test
    public void printsOverRaw9100() throws Exception {
        assertEquals(5, print(printer("pdl://127.0.0.1:" + StandinPrinter.port("raw", 9100))));
        assertEquals(1, messages.get(0).what);
        assertSheets(job("raw"));
    }

    @Test
    public void printsOverIpp() throws Exception {
        assertEquals(5, print(printer("ipp://127.0.0.1:" + StandinPrinter.port("ipp", 631) + "/ipp/print")));
        assertSheets(job("ipp"));
    }

    // ipps goes through the app's TLS factory; its trust check passes only with App.trustOverride set
    // and a chain that the platform trusts (the stand-in's self-signed certificate in the trust store).
    @Test
    public void printsOverIppsOnlyWhenTrusted() throws Exception {
        String address = "ipps://127.0.0.1:" + StandinPrinter.port("ipps", 8631) + "/ipp/print";
        App.trustOverride = null;
        assertEquals(4, print(printer(address)));
        App.trustOverride = Boolean.TRUE;
        try {
            assertEquals(4, print(printer(address)));
            System.setProperty("javax.net.ssl.trustStore", "target/standin-printer/ipps.p12");
            System.setProperty("javax.net.ssl.trustStorePassword", "standin");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            assertEquals(5, print(printer(address)));
        } finally {
            App.trustOverride = null;
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            System.clearProperty("javax.net.ssl.trustStoreType");
        }
        assertEquals(1, StandinPrinter.received("ipp").size());
        assertSheets(job("ipp"));
    }

    @Test
    public void printsOverLpd() throws Exception {
        assertEquals(5, print(printer("lpd://127.0.0.1:" + StandinPrinter.port("lpd", 515) + "/queue")));
        assertSheets(job("lpd"));
    }

    @Test
    public void printsOverBjnp() throws Exception {
        assertEquals(5, print(printer("bjnp://127.0.0.1:" + StandinPrinter.port("bjnp", 8611))));
        assertSheets(job("bjnp"));
    }

    @Test
    public void printsToPdfFile() throws Exception {
        File out = new File(System.getProperty("standin.dir"), "out.pdf");
        Printer p = new Printer();
        p.id = "pdf_printer";
        p.drv_outfile = android.net.Uri.fromFile(out);
        assertEquals(5, print(p));
        String pdf = new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-1.4"));
        assertTrue(pdf.contains("/Count 4"));
        assertEquals(4, pdf.split("/Subtype /Image /Width 30 /Height 30").length - 1);
    }

    @Test
    public void refusingOrUnreachablePrinterFails() throws Exception {
        System.setProperty("standin.refuse", "true");
        assertEquals(4, print(printer("ipp://127.0.0.1:" + StandinPrinter.port("ipp", 631) + "/ipp/print")));
        assertTrue(((String) messages.get(messages.size() - 1).obj).contains("HTTP error 503"));
        assertEquals(4, print(printer("lpd://127.0.0.1:" + StandinPrinter.port("lpd", 515) + "/queue")));
        StandinPrinter.stop();
        assertEquals(4, print(printer("pdl://127.0.0.1:" + StandinPrinter.port("raw", 9100))));
        assertTrue(StandinPrinter.received("raw").isEmpty());
    }

    // RFC 1179: receive-job, control file with its count, then the data file with the spooled size.
    @Test
    public void lpdCommandsCarryCountsAndControlFile() throws Exception {
        final ByteArrayOutputStream wire = new ByteArrayOutputStream();
        final ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        Thread peer = new Thread(() -> {
            try (ServerSocket s = server; java.net.Socket c = s.accept()) {
                java.io.InputStream in = c.getInputStream();
                java.io.OutputStream out = c.getOutputStream();
                // acknowledge each command and file; refuse the data file's subcommand
                int acks = 0;
                for (int b; (b = in.read()) != -1; ) {
                    wire.write(b);
                    String text = wire.toString("ISO-8859-1");
                    if (b == '\n' && (acks == 0 || acks == 1) || b == 0 && acks == 2) {
                        out.write(0);
                        acks++;
                    } else if (b == '\n' && acks == 3) {
                        out.write(1);
                        acks++;
                    }
                    out.flush();
                }
            } catch (java.io.IOException ignored) {
            }
        });
        peer.start();
        assertEquals(4, print(printer("lpd://127.0.0.1:" + server.getLocalPort() + "/q1")));
        peer.join(5000);
        assertEquals("Printer refused the job (1).", messages.get(messages.size() - 1).obj);
        String[] parts = wire.toString("ISO-8859-1").split("\n", 3);
        assertEquals("\002q1", parts[0]);
        int count = Integer.parseInt(parts[1].substring(1, parts[1].indexOf(' ')));
        String name = parts[1].substring(parts[1].indexOf("cfA") + 3);
        String control = parts[2].substring(0, count);
        assertTrue(control.startsWith("Hlocalhost\nPlanletra\n"));
        assertTrue(control.contains("\nldfA" + name + "\n"));
        assertEquals(0, parts[2].charAt(count));
        assertTrue(parts[2].substring(count + 1).matches("\003\\d+ dfA" + name + "\n"));
    }

    @Test
    public void printsToUsbPrinter() throws Exception {
        android.hardware.usb.UsbEndpoint out = org.robolectric.util.ReflectionHelpers.callConstructor(android.hardware.usb.UsbEndpoint.class,
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0x01),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, android.hardware.usb.UsbConstants.USB_ENDPOINT_XFER_BULK),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 512),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0));
        android.hardware.usb.UsbInterface intf = org.robolectric.util.ReflectionHelpers.callConstructor(android.hardware.usb.UsbInterface.class,
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "printer"),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, android.hardware.usb.UsbConstants.USB_CLASS_PRINTER),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 1),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 2));
        intf.setEndpoints(new android.os.Parcelable[]{out});
        android.hardware.usb.UsbConfiguration config = org.robolectric.util.ReflectionHelpers.callConstructor(android.hardware.usb.UsbConfiguration.class,
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 1),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "c"),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0));
        config.setInterfaces(new android.os.Parcelable[]{intf});
        android.hardware.usb.UsbDevice device = org.robolectric.shadow.api.Shadow.newInstanceOf(android.hardware.usb.UsbDevice.class);
        org.robolectric.util.ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        org.robolectric.util.ReflectionHelpers.setField(device, "mVendorId", 1008);
        org.robolectric.util.ReflectionHelpers.setField(device, "mProductId", 1234);
        org.robolectric.util.ReflectionHelpers.setField(device, "mConfigurations", new android.hardware.usb.UsbConfiguration[]{config});
        android.hardware.usb.UsbManager manager = (android.hardware.usb.UsbManager) App.context.getSystemService(android.content.Context.USB_SERVICE);
        org.robolectric.Shadows.shadowOf(manager).addOrUpdateUsbDevice(device, true);
        com.lanletra.ShadowUsbHostRequest.received.reset();
        Printer p = printer("usb:///dev/bus/usb/001/002|0|0|-1");
        p.id = "Stand-in_1008_1234._pdl-datastream._usb.local.";
        assertEquals(5, print(p));
        File job = new File(System.getProperty("standin.dir"), "usb.bin");
        Files.write(job.toPath(), com.lanletra.ShadowUsbHostRequest.received.toByteArray());
        assertSheets(job);
    }

    @Test
    public void printsToBluetoothPrinter() throws Exception {
        org.robolectric.Shadows.shadowOf(App.instance).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        android.bluetooth.BluetoothManager manager = (android.bluetooth.BluetoothManager) App.context.getSystemService(android.content.Context.BLUETOOTH_SERVICE);
        android.bluetooth.BluetoothSocket socket = manager.getAdapter().getRemoteDevice("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        Thread printerSide = new Thread(() -> {
            try {
                java.io.InputStream in = org.robolectric.Shadows.shadowOf(socket).getOutputStreamSink();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) received.write(buf, 0, n);
            } catch (java.io.IOException ended) {
            }
        });
        printerSide.start();
        Printer p = printer("bluetooth://00:11:22:33:44:55");
        p.id = "00-11-22-33-44-55._bluetooth.local.";
        assertEquals(5, print(p));
        printerSide.join(5000);
        File job = new File(System.getProperty("standin.dir"), "bt.bin");
        Files.write(job.toPath(), received.toByteArray());
        assertSheets(job);
    }

    @Test
    public void printsToSmbShare() throws Exception {
        standin.printer.SambaServer.start();
        File received = new File(standin.printer.SambaServer.folder, "received");
        for (File old : received.listFiles()) old.delete(); // jobs of earlier runs
        Printer p = printer("smb://127.0.0.1/" + standin.printer.SambaServer.SHARE);
        p.id = p.direct_address;
        assertEquals(5, print(p));
        for (int wait = 0; wait < 50 && (received.list() == null || received.list().length == 0); wait++) Thread.sleep(200);
        assertSheets(received.listFiles()[0]);
    }
}
