package com.lanletra.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Message;

import com.bumptech.glide.load.engine.bitmap_recycle.f;
import com.lanletra.App;
import com.lanletra.TaskHandler;
import com.lanletra.bjnp.BjnpOutputStream;
import com.lanletra.ipp.IppAttribute;
import com.lanletra.ipp.IppMessage;
import com.mbridge.msdk.internal.p4.a_2;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.Vector;
import java.util.zip.DeflaterOutputStream;

/**
 * One print job: renders each sheet of every copy, runs the printer's driver over IJS, and sends
 * the driver's bytes to the printer by its address scheme. Progress goes to the handler as
 * messages: 1 started, 2 sheet arg1 at arg2 percent, 3 finishing, 4 failed (obj = text), 5 done.
 */
public final class PrintTask extends Thread {
    public final Context context;
    public final Printer printer;
    public final PaperSize paperSize;
    public final PaperType paperType;
    public final PaperSource paperTray;
    public final OutputMode outputMode;
    public final OutputColor colorMode;
    public final OutputDuplex duplexSetting;
    // Every sheet in print order, copies included; pageCount is the number of sheets in one copy.
    public final Vector<Picture> pages = new Vector<Picture>();
    public final int pageCount;
    public final int copies;
    public final boolean collate;
    public final android.support.v4.media.session.b_2 handler;
    public volatile boolean cancelled;

    public PrintTask(Context context, Printer printer, PaperSize paperSize, PaperType paperType, PaperSource paperTray,
                     OutputMode outputMode, OutputColor colorMode, OutputDuplex duplexSetting,
                     Vector<? extends Picture> sheets, int copies, boolean collate, boolean reverse, android.support.v4.media.session.b_2 handler) {
        this.context = context;
        this.printer = printer;
        this.paperSize = paperSize;
        this.paperType = paperType;
        this.paperTray = paperTray;
        this.outputMode = outputMode;
        this.colorMode = colorMode;
        this.duplexSetting = duplexSetting;
        this.copies = copies;
        this.collate = collate;
        this.handler = handler;
        this.pageCount = sheets.size();
        Vector<Picture> order = new Vector<Picture>(sheets);
        if (reverse) {
            java.util.Collections.reverse(order);
        }
        // Collated: 1 2 3 1 2 3; otherwise 1 1 2 2 3 3.
        if (collate) {
            for (int c = 0; c < copies; c++) pages.addAll(order);
        } else {
            for (Picture p : order) for (int c = 0; c < copies; c++) pages.add(p);
        }
    }

    private void send(int what, int arg1, int arg2, Object obj) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(null, what, arg1, arg2, obj));
        }
    }

    public void cancel() {
        cancelled = true;
        interrupt();
    }

    @Override
    public void run() {
        send(1, 0, 0, null);
        File spool = null;
        try {
            spool = File.createTempFile("job", ".prn", App.getTempDir());
            if ("pdf_printer".equals(printer.id)) {
                writePdf(spool);
            } else {
                runDriver(spool);
            }
            if (cancelled) throw new InterruptedException();
            send(3, 0, 0, null);
            deliver(spool);
            send(5, 0, 0, null);
        } catch (InterruptedException e) {
            send(4, 0, 0, null);
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
            String text = e.getMessage();
            send(4, 0, 0, text != null ? text : e.toString());
        } finally {
            if (spool != null) spool.delete();
        }
    }

    // ---- pages ----

    private int dpiX() {
        String r = outputMode != null && outputMode.resolution != null ? outputMode.resolution : "300";
        int x = r.indexOf('x');
        return Integer.parseInt(x < 0 ? r : r.substring(0, x));
    }

    private int dpiY() {
        String r = outputMode != null && outputMode.resolution != null ? outputMode.resolution : "300";
        int x = r.indexOf('x');
        return Integer.parseInt(x < 0 ? r : r.substring(x + 1));
    }

    // Paper units are 0.1 mm, so pixels = units * dpi / 254.
    private Bitmap render(Picture page, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new com.lanletra.PictureCanvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (page.getWidth() > 0 && page.getHeight() > 0) {
            canvas.scale((float) width / page.getWidth(), (float) height / page.getHeight());
        }
        page.draw(canvas);
        return bitmap;
    }

    private static void rgbRow(Bitmap bitmap, int y, int[] pixels, byte[] out, int offset) {
        int width = bitmap.getWidth();
        bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
        for (int x = 0; x < width; x++) {
            int c = pixels[x];
            out[offset + 3 * x] = (byte) (c >> 16);
            out[offset + 3 * x + 1] = (byte) (c >> 8);
            out[offset + 3 * x + 2] = (byte) c;
        }
    }

    // ---- driver ----

    private static void params(TaskHandler ijs, String list) throws IOException {
        if (list == null || list.length() == 0) return;
        for (String pair : list.split(",")) {
            String[] kv = pair.split("=");
            if (!ijs.executeCommand(kv[0], kv.length > 1 ? kv[1] : "")) {
                throw new IOException("IJS Error: " + pair);
            }
        }
    }

    private void runDriver(File spool) throws Exception {
        if (printer.drv_name == null) {
            throw new IOException("No printer driver.");
        }
        String[] drv = printer.drv_name.split("\\|");
        int dpiX = dpiX(), dpiY = dpiY();
        int width = paperSize.widthUnits * dpiX / 254;
        int height = paperSize.heightUnits * dpiY / 254;
        File library = new File(App.getDriverDir(drv[0]), drv[2]);
        TaskHandler ijs = new TaskHandler(new String[]{library.getAbsolutePath()}, printer.drv_envp);
        ExecResult process = (ExecResult) ijs.target;
        // The driver writes the printer's bytes to its OutputFD, 2, which the copier spools.
        final InputStream pdl = (InputStream) ijs.sourceObj;
        final FileOutputStream sink = new FileOutputStream(spool);
        final IOException[] copyError = new IOException[1];
        Thread copier = new Thread() {
            @Override
            public void run() {
                byte[] buf = new byte[65536];
                try {
                    for (int n; (n = pdl.read(buf)) != -1; ) sink.write(buf, 0, n);
                } catch (IOException e) {
                    copyError[0] = e;
                }
            }
        };
        copier.start();
        try {
            if (!ijs.handshake()) throw new IOException("IJS Error");
            ijs.sendCommand(4);
            if (ijs.readResponse() != 0) throw new IOException("IJS Error");
            ijs.sendCommandWithArg(6, 0);
            if (ijs.readResponse() != 0) throw new IOException("IJS Error");
            params(ijs, "OutputFD=2,NumChan=3,BitsPerSample=8,ColorSpace=DeviceRGB,Width=" + width
                    + ",Height=" + height + ",Dpi=" + dpiX + "x" + dpiY);
            params(ijs, printer.drv_params);
            params(ijs, outputMode != null ? outputMode.drv_params : null);
            params(ijs, colorMode != null ? colorMode.drv_params : null);
            params(ijs, duplexSetting != null ? duplexSetting.drv_params : null);
            params(ijs, paperTray != null ? paperTray.drv_params : null);
            params(ijs, paperType != null ? paperType.drv_params : null);
            params(ijs, paperSize.alias);
            int rowBytes = width * 3;
            int rowsPerChunk = Math.max(1, 65536 / rowBytes);
            byte[] chunk = new byte[rowsPerChunk * rowBytes];
            int[] pixels = new int[width];
            for (int sheet = 0; sheet < pages.size(); sheet++) {
                if (cancelled) throw new InterruptedException();
                send(2, sheet, -1, null);
                Bitmap bitmap = render(pages.get(sheet), width, height);
                if (!ijs.sendStart()) throw new IOException("IJS Error");
                for (int y = 0; y < height; ) {
                    int rows = Math.min(rowsPerChunk, height - y);
                    for (int r = 0; r < rows; r++) rgbRow(bitmap, y + r, pixels, chunk, r * rowBytes);
                    if (!ijs.sendData(rows * rowBytes, chunk)) throw new IOException("IJS Error");
                    y += rows;
                    send(2, sheet, y * 100 / height, null);
                }
                bitmap.recycle();
                if (!ijs.sendFinish()) throw new IOException("IJS Error");
            }
            if (!ijs.sendStop()) throw new IOException("IJS Error");
            ijs.sendCommand(5);
            if (ijs.readResponse() != 0) throw new IOException("IJS Error");
            ijs.sendCommand(17);
            if (process.driver.doWait(process.handle) != 0) throw new IOException("IJS Error");
            copier.join();
            if (copyError[0] != null) throw copyError[0];
        } catch (Exception e) {
            process.driver.doDestroy(process.handle);
            throw e;
        } finally {
            try {
                process.stdin.close();
            } catch (Exception ignored) {
            }
            copier.join(15000);
            sink.close();
            process.stdout.close();
            process.stderr.close();
        }
    }

    // ---- PDF file: each sheet as one RGB image, deflated ----

    private void writePdf(File spool) throws Exception {
        int dpiX = dpiX(), dpiY = dpiY();
        int width = paperSize.widthUnits * dpiX / 254;
        int height = paperSize.heightUnits * dpiY / 254;
        // Page size in points: units are 0.1 mm, a point is 254/72 units.
        String mediaBox = "[0 0 " + (paperSize.widthUnits * 72 / 254) + " " + (paperSize.heightUnits * 72 / 254) + "]";
        Vector<Integer> offsets = new Vector<Integer>();
        CountingStream out = new CountingStream(new FileOutputStream(spool));
        try {
            out.text("%PDF-1.4\n");
            int n = pages.size();
            // Objects: 1 catalog, 2 pages, then per sheet page 3+3i, content 4+3i, image 5+3i.
            offsets.add(out.count);
            out.text("1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
            offsets.add(out.count);
            StringBuilder kids = new StringBuilder();
            for (int i = 0; i < n; i++) kids.append(3 + 3 * i).append(" 0 R ");
            out.text("2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>\nendobj\n");
            int[] pixels = new int[width];
            byte[] row = new byte[width * 3];
            for (int sheet = 0; sheet < n; sheet++) {
                if (cancelled) throw new InterruptedException();
                send(2, sheet, -1, null);
                int page = 3 + 3 * sheet;
                offsets.add(out.count);
                out.text(page + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox " + mediaBox + " /Contents " + (page + 1)
                        + " 0 R /Resources << /XObject << /Im0 " + (page + 2) + " 0 R >> >> >>\nendobj\n");
                String draw = "q " + (paperSize.widthUnits * 72 / 254) + " 0 0 " + (paperSize.heightUnits * 72 / 254) + " 0 0 cm /Im0 Do Q\n";
                offsets.add(out.count);
                out.text((page + 1) + " 0 obj\n<< /Length " + draw.length() + " >>\nstream\n" + draw + "endstream\nendobj\n");
                Bitmap bitmap = render(pages.get(sheet), width, height);
                ByteArrayOutputStream image = new ByteArrayOutputStream();
                DeflaterOutputStream z = new DeflaterOutputStream(image);
                for (int y = 0; y < height; y++) {
                    rgbRow(bitmap, y, pixels, row, 0);
                    z.write(row);
                }
                z.close();
                bitmap.recycle();
                offsets.add(out.count);
                out.text((page + 2) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + width + " /Height " + height
                        + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + image.size() + " >>\nstream\n");
                image.writeTo(out);
                out.text("\nendstream\nendobj\n");
                send(2, sheet, 100, null);
            }
            int xref = out.count;
            out.text("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
            for (int offset : offsets) out.text(String.format(java.util.Locale.US, "%010d 00000 n \n", offset));
            out.text("trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        } finally {
            out.close();
        }
    }

    private static final class CountingStream extends java.io.FilterOutputStream {
        int count;

        CountingStream(OutputStream out) {
            super(out);
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            count++;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            count += len;
        }

        void text(String s) throws IOException {
            write(s.getBytes("ISO-8859-1"));
        }
    }

    // ---- transports, by the printer's address ----

    private void deliver(File spool) throws Exception {
        String address = printer.direct_address != null ? printer.direct_address : "";
        if ("pdf_printer".equals(printer.id)) {
            Uri uri = printer.drv_outfile;
            OutputStream out = "file".equals(uri.getScheme()) ? new FileOutputStream(uri.getPath())
                    : context.getContentResolver().openOutputStream(uri);
            if (out == null) throw new IOException("Can't open " + uri);
            try {
                copy(spool, out);
            } finally {
                out.close();
            }
        } else if (address.startsWith("ipp://") || address.startsWith("ipps://") || address.startsWith("ipp-usb://") || address.startsWith("ipp-tpl://")) {
            sendIpp(spool);
        } else if (address.startsWith("lpd://")) {
            sendLpd(spool, URI.create(address));
        } else if (address.startsWith("bjnp://")) {
            URI uri = URI.create(address);
            f session = new f(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 8611),
                    printer.login != null ? printer.login : "lanletra", "lanletra");
            try {
                BjnpOutputStream out = new BjnpOutputStream(session);
                copy(spool, out);
                out.close();
            } finally {
                session.close();
            }
        } else if (address.startsWith("usb://") || address.startsWith("tpl://")) {
            Socket socket = address.startsWith("usb://") ? new SocketUSB(context, printer) : new NetworkPrinterSocket(printer);
            try {
                OutputStream out = socket.getOutputStream();
                copy(spool, out);
                out.flush();
            } finally {
                socket.close();
            }
        } else if (address.startsWith("bluetooth://")) {
            // RFCOMM serial port profile; the connection is closed later, when the next one opens.
            android.bluetooth.BluetoothManager manager = (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            android.bluetooth.BluetoothDevice device = manager.getAdapter().getRemoteDevice(address.substring(12));
            Object socket = device.createRfcommSocketToServiceRecord(java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            com.tappx.ads.TypedHolder holder = new com.tappx.ads.TypedHolder(new com.lanletra.bt.BtSocketMethods(socket.getClass()), socket);
            OutputStream out = holder.openOutputStream();
            copy(spool, out);
            out.flush();
            holder.deferClose();
        } else if (address.startsWith("smb://")) {
            // A file written to a printer share becomes a job; credentials ride in the address.
            int at = address.indexOf('@');
            String share = at < 0 ? address : "smb://" + address.substring(at + 1);
            jcifs.smb.NtlmPasswordAuthentication auth = jcifs.smb.NtlmPasswordAuthentication.ANONYMOUS;
            if (at > 0) {
                String[] login = address.substring(6, at).split(":", 2);
                auth = new jcifs.smb.NtlmPasswordAuthentication(null, login[0], login.length > 1 ? login[1] : "");
            }
            if (!share.endsWith("/")) share += "/";
            OutputStream out = new jcifs.smb.SmbFileOutputStream(new jcifs.smb.SmbFile(share + "lanletra.prn", auth));
            try {
                copy(spool, out);
            } finally {
                out.close();
            }
        } else if (address.startsWith("pdl://") || address.startsWith("socket://")) {
            URI uri = URI.create(address);
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 9100), 15000);
                OutputStream out = socket.getOutputStream();
                copy(spool, out);
                out.flush();
            } finally {
                socket.close();
            }
        } else {
            throw new IOException("Unsupported protocol");
        }
    }

    private static void copy(File spool, OutputStream out) throws IOException {
        FileInputStream in = new FileInputStream(spool);
        try {
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        } finally {
            in.close();
        }
    }

    // Builds an IPP request with the operation attributes every operation needs.
    public static IppMessage ippRequest(short operation, String printerUri, String user) {
        IppMessage request = new IppMessage(operation);
        request.operationAttributes.add(new IppAttribute((byte) 0x47, "attributes-charset", "utf-8"));
        request.operationAttributes.add(new IppAttribute((byte) 0x48, "attributes-natural-language", "en"));
        request.operationAttributes.add(new IppAttribute((byte) 0x45, "printer-uri", printerUri));
        request.operationAttributes.add(new IppAttribute((byte) 0x42, "requesting-user-name", user));
        return request;
    }

    // Status codes 0x0000-0x00ff are successes; anything else fails with the code in the text.
    private static IppMessage ippExchange(a_2 client, IppMessage request, File document) throws Exception {
        try {
            OutputStream out = client.sendRequest(request);
            if (document != null) copy(document, out);
            out.close();
            IppMessage reply = client.readResponse();
            if ((reply.operation & 0xffff) >= 0x0100) {
                throw new IOException("Printer error 0x" + Integer.toHexString(reply.operation & 0xffff));
            }
            return reply;
        } finally {
            client.close();
        }
    }

    private a_2 ippClient() throws Exception {
        a_2 client = new a_2(context, printer);
        if (printer.login != null) {
            client.d = printer.login;
            client.e = printer.password != null ? printer.password : "";
        }
        return client;
    }

    private void sendIpp(File spool) throws Exception {
        String user = printer.login != null ? printer.login : "lanletra";
        a_2 client = ippClient();
        String uri = (String) client.b;
        // Get-Printer-Attributes first: a stopped printer (printer-state 5) refuses the job.
        IppMessage query = ippRequest((short) 0x000B, uri, user);
        query.operationAttributes.add(new IppAttribute((byte) 0x44, "requested-attributes", "printer-state"));
        IppMessage state = ippExchange(client, query, null);
        for (Object o : state.printerAttributes) {
            IppAttribute a = (IppAttribute) o;
            if (a.name != null && "printer-state".equals(new String(a.name, "ASCII")) && a.value != null && a.value.length == 4 && a.value[3] == 5) {
                throw new IOException("Printer is stopped.");
            }
        }
        IppMessage job = ippRequest((short) 0x0002, uri, user);
        job.operationAttributes.add(new IppAttribute((byte) 0x42, "job-name", "lanletra"));
        job.operationAttributes.add(new IppAttribute((byte) 0x49, "document-format", "application/octet-stream"));
        ippExchange(ippClient(), job, spool);
    }

    // RFC 1179 receive-job: control file, then the data file with its length.
    private void sendLpd(File spool, URI uri) throws IOException {
        String queue = uri.getPath() != null && uri.getPath().length() > 1 ? uri.getPath().substring(1) : "lp";
        String user = printer.login != null ? printer.login : "lanletra";
        int job = (int) (System.currentTimeMillis() % 1000);
        String name = String.format(java.util.Locale.US, "%03d", job) + "localhost";
        String control = "Hlocalhost\nP" + user + "\nJlanletra\nldfA" + name + "\nUdfA" + name + "\nNlanletra\n";
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 515), 15000);
            socket.setSoTimeout(15000);
            OutputStream out = socket.getOutputStream();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            lpdCommand(out, in, "\002" + queue + "\n");
            lpdCommand(out, in, "\002" + control.length() + " cfA" + name + "\n");
            out.write(control.getBytes("ISO-8859-1"));
            lpdCommand(out, in, "\000");
            lpdCommand(out, in, "\003" + spool.length() + " dfA" + name + "\n");
            copy(spool, out);
            lpdCommand(out, in, "\000");
        } finally {
            socket.close();
        }
    }

    private static void lpdCommand(OutputStream out, InputStream in, String command) throws IOException {
        out.write(command.getBytes("ISO-8859-1"));
        out.flush();
        int ack = in.read();
        if (ack != 0) {
            throw new IOException("Printer refused the job" + (ack > 0 ? " (" + ack + ")." : "."));
        }
    }
}
