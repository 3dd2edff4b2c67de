/*
 * Probes one network host for USB printers shared over a TCP link on port 20005 and turns each
 * usable printer interface into a Printer record. The run method connects and answers a 16-byte
 * challenge with the AES cipher. It then reads a list of device records until the peer pauses and
 * walks each record's USB descriptors for printer-class interfaces that have an OUT endpoint. For
 * each such interface it asks the device for its ID string over the record's channel, merges those
 * fields with the record's own strings, and fills one Printer per protocol slot. Results go into
 * the finder's shared printer list under its lock, and a UI message is posted for each one.
 */
package com.lanletra.discovery;

import android.hardware.usb.UsbConstants;
import android.os.Message;

import com.lanletra.App;
import com.lanletra.core.AES;
import com.lanletra.core.Printer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

public final class PrinterProbeThread extends Thread {
    /**
     * Shared discovery state: its stopped flag, printer list, handler, target ID and optional
     * lookup address are read or changed from this thread.
     */
    public final PrinterDiscovery finder;
    public final InetAddress address;
    /**
     * Used as the printer host and ID prefix when a record carries no URI string.
     */
    public final String defaultName;

    public PrinterProbeThread(PrinterDiscovery finder, InetAddress address, String name) {
        this.finder = finder;
        this.address = address;
        this.defaultName = name;
    }

    @Override
    public final void run() {
        // Declared outside the try so the finally block can close it on every exit, including the
        // early returns.
        Socket socket = null;
        try {
            String strAddress = this.address.getHostAddress();
            // A raw address that is not 4 bytes long is IPv6, so it is bracketed before it becomes
            // the host part of a "host:port" string in direct_address.
            if (this.address.getAddress().length != 4) {
                strAddress = "[" + strAddress + "]";
            }
            // The stopped flag is a one-element array used as both the flag and the lock; it is
            // checked only here, before connecting, so a probe already past this point runs to the
            // end.
            synchronized (this.finder.stopped) {
                if (this.finder.stopped[0]) {
                    return;
                }
            }
            AES cipher = new AES();
            cipher.setKey(new byte[]{});
            socket = new Socket();
            // The 3-second connect timeout and the 3-second read timeout below stop an unreachable
            // or silent host from holding this thread for long.
            socket.connect(new InetSocketAddress(this.address, 20005), 3000);
            socket.setSoTimeout(3000);
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            out.write(new byte[]{});
            out.write(new byte[16]);
            out.flush();

            // skip the 16-byte greeting
            int octet = 0;
            // The count is checked after the loop because a read of -1 breaks out early; with
            // fewer than 16 bytes the host is dropped.
            int count = 0;
            for (; count < 16; count++) {
                octet = in.read();
                if (octet == -1) {
                    break;
                }
            }
            if (count != 16) {
                return;
            }

            // read the 16-byte challenge and answer it
            byte[] data = new byte[16];
            int j = 0;
            while (j < 16) {
                octet = in.read();
                if (octet == -1) {
                    break;
                }
                data[j] = (byte) octet;
                j++;
            }
            if (j != 16) {
                return;
            }
            // The answer is the challenge passed through the cipher; the peer decides from it
            // whether to go on.
            out.write(cipher.encrypt(data));
            out.write(new byte[]{});
            out.write("ANDROID".getBytes());
            out.write(new byte[]{});
            out.flush();

            // Four reply bytes are read and ignored; end of stream here ends the probe.
            for (int i = 0; i < 4; i++) {
                octet = in.read();
                if (octet == -1) {
                    return;
                }
            }

            // collect the device list until the peer goes quiet
            ByteArrayOutputStream bufOut = new ByteArrayOutputStream();
            boolean shortTimeout = false;
            // After the first byte the read timeout drops to 500 ms, so the list is taken as
            // complete once the peer pauses that long; the timeout exception is the normal way out
            // of this loop.
            try {
                while (true) {
                    octet = in.read();
                    if (octet == -1) {
                        break;
                    }
                    bufOut.write(octet);
                    if (!shortTimeout) {
                        socket.setSoTimeout(500);
                        shortTimeout = true;
                    }
                }
            } catch (SocketTimeoutException e) {
            }
            // Only end of stream abandons the host. If even the first read timed out, octet still
            // holds the last handshake byte, the list is empty and the record loop below does not
            // run.
            if (octet == -1) {
                return;
            }

            // The longer timeout is restored for the device-ID exchanges that follow.
            socket.setSoTimeout(3000);
            byte[] deviceList = bufOut.toByteArray();
            DataInputStream rin = new DataInputStream(new ByteArrayInputStream(deviceList));
            // Each record starts with a marker byte of 2; any other byte, or the end of the
            // buffer, ends parsing. A record cut short makes readFully throw an EOFException,
            // which reaches the outer catch.
            while (rin.read() == 2) {
                int value = rin.readUnsignedShort();
                // readUnsignedShort is big-endian, so the bytes are swapped to read a
                // little-endian value: bytes 34 12 read as 0x3412 and become 0x1234.
                int channel = (value & 0xff) << 8 | (value & 0xff00) >> 8;
                rin.readUnsignedShort();
                rin.readUnsignedShort();
                rin.readUnsignedShort();
                rin.readUnsignedShort();
                value = rin.readUnsignedShort();
                int vendorId = (value & 0xff) << 8 | (value & 0xff00) >> 8;
                value = rin.readUnsignedShort();
                int productId = (value & 0xff) << 8 | (value & 0xff00) >> 8;
                rin.readUnsignedShort();
                rin.readUnsignedShort();
                rin.readUnsignedShort();
                value = rin.readUnsignedShort();
                // Payload length of the raw descriptor block, swapped the same way; value is an
                // unsigned short, so value >> 8 is just its high byte.
                int nRes = (value & 0xff) << 8 | value >> 8;
                byte[] res = new byte[nRes];
                rin.readFully(res);

                // walk the USB descriptors and keep printer-class interfaces
                ArrayList<int[]> printerInterfaces = new ArrayList<>();
                // The first 9 bytes of the block are skipped, then descriptors are walked by their
                // own length byte; a zero length stops the walk so it cannot loop forever.
                int p = 9;
                while (p + 1 < nRes) {
                    int descLength = res[p] & 0xff;
                    if (descLength == 0) {
                        break;
                    }
                    // Type 4 is a USB interface descriptor; the check against 9 keeps the field
                    // reads below inside the array.
                    if (res[p + 1] == 4) {
                        if (p + 9 > nRes) {
                            break;
                        }
                        byte ifNumber = res[p + 2];
                        byte altSetting = res[p + 3];
                        byte numEndpoints = res[p + 4];
                        byte ifClass = res[p + 5];
                        byte ifProtocol = res[p + 7];
                        p += 9;
                        int outEndpoint = -1;
                        int inEndpoint = -1;
                        // Every descriptor after the interface counts toward numEndpoints,
                        // endpoint or not, so other descriptors mixed in reduce how many endpoints
                        // are examined.
                        for (int n = 0; p + 1 < nRes && n < numEndpoints; n++) {
                            int epLength = res[p] & 0xff;
                            if (epLength == 0) {
                                break;
                            }
                            if (res[p + 1] != 5) {
                                p += epLength;
                            } else {
                                // Endpoints are recorded only for printer-class interfaces with
                                // protocol 0, 1, 2 or 4; a clear direction bit means OUT, and only
                                // the first OUT and first IN endpoint numbers are kept.
                                if (ifClass == UsbConstants.USB_CLASS_PRINTER && (ifProtocol < 3 || ifProtocol == 4) && p + 2 < nRes) {
                                    byte endpoint = res[p + 2];
                                    if ((endpoint & UsbConstants.USB_ENDPOINT_DIR_MASK) == 0) {
                                        if (outEndpoint == -1) {
                                            outEndpoint = endpoint & UsbConstants.USB_ENDPOINT_NUMBER_MASK;
                                        }
                                    } else if (inEndpoint == -1) {
                                        inEndpoint = endpoint & UsbConstants.USB_ENDPOINT_NUMBER_MASK;
                                    }
                                }
                                // An endpoint descriptor is stepped over as 7 bytes, whatever its
                                // own length byte says.
                                p += 7;
                            }
                        }
                        if (outEndpoint != -1) {
                            // Tag layout used below: interface number, alternate setting,
                            // protocol, OUT endpoint, IN endpoint (-1 when none).
                            printerInterfaces.add(new int[]{ifNumber, altSetting, ifProtocol, outEndpoint, inEndpoint});
                        }
                    } else {
                        p += descLength;
                    }
                }

                rin.readInt();
                int lengthWord = rin.readInt();
                // Only the upper two bytes of each 4-byte word affect the length, and they are
                // ORed together in the low byte; a word starting 05 00 gives a length of 5.
                byte[] name = new byte[(lengthWord & 0xff0000) >> 16 | (lengthWord & ~0xffffff) >> 24];
                rin.readFully(name);
                lengthWord = rin.readInt();
                byte[] product = new byte[(lengthWord & 0xff0000) >> 16 | (lengthWord & ~0xffffff) >> 24];
                rin.readFully(product);
                lengthWord = rin.readInt();
                int kindLength = (0xff0000 & lengthWord) >> 16 | (lengthWord & ~0xffffff) >> 24;
                byte[] kind = new byte[kindLength];
                rin.readFully(kind);
                rin.readInt();
                // The skip comes after the whole record has been read so the next read still
                // starts on a record marker.
                if (printerInterfaces.isEmpty()) {
                    continue;
                }
                String manufacturer = new String(name);
                String model = new String(product);
                String uri;
                if (kindLength > 0) {
                    uri = new String(kind);
                } else {
                    uri = null;
                }

                Printer[] found = new Printer[3];
                for (int i = 0; i < printerInterfaces.size(); i++) {
                    int[] tag = printerInterfaces.get(i);
                    // With vendor 1155, product 41043 and protocol 2 the suffix is
                    // "1155_41043._pdl-datastream._tpl.local."; protocol 4 drops the
                    // "._pdl-datastream" part.
                    String idSuffix = new StringBuilder().append(vendorId).append("_").append(productId)
                            .append(tag[2] == 4 ? "" : "._pdl-datastream")
                            .append("._tpl.local.").toString();
                    String target = this.finder.targetId;
                    // When a target ID is set, interfaces whose suffix cannot match it are skipped
                    // without contacting the device.
                    if (target != null && !target.endsWith(idSuffix)) {
                        continue;
                    }

                    // open the channel, request the device ID and close the channel again
                    byte channelId = (byte) channel;
                    String deviceId = null;
                    try {
                        // Each reply byte is checked against the expected value, and any mismatch
                        // or end of stream throws. The catch below then leaves deviceId null, so
                        // the printer is still listed with the record's own strings.
                        out.write(new byte[]{6, channelId, 6});
                        out.flush();
                        if (in.read() != 9) {
                            throw new IOException();
                        }
                        if (in.read() != channel) {
                            throw new IOException();
                        }
                        int lo = in.read();
                        if (lo == -1) {
                            throw new IOException();
                        }
                        int hi = in.read();
                        if (hi == -1) {
                            throw new IOException();
                        }
                        // Little-endian reply length; that many bytes plus 4 more are read and
                        // discarded.
                        int replyLength = (lo & 0xff) | (hi & 0xff) << 8;
                        for (int n = 0; n < replyLength + 4; n++) {
                            if (in.read() == -1) {
                                throw new IOException();
                            }
                        }
                        if (in.read() != 8) {
                            throw new IOException();
                        }
                        if (in.read() != channel) {
                            throw new IOException();
                        }
                        if (in.read() != 1) {
                            throw new IOException();
                        }
                        byte[] request = new byte[12];
                        request[0] = (byte) (channel & 0xf | 0x80);
                        request[1] = -64;
                        request[2] = -95;
                        request[3] = 0;
                        request[4] = 0;
                        request[5] = 0;
                        // The request addresses the chosen interface and alternate setting from
                        // the tag.
                        request[6] = (byte) tag[0];
                        request[7] = (byte) tag[1];
                        request[8] = -15;
                        request[9] = 3;
                        request[10] = -15;
                        request[11] = 3;
                        out.write(request);
                        out.flush();
                        // The reply must echo the first request byte.
                        if (in.read() != (request[0] & 0xff)) {
                            throw new IOException();
                        }
                        if (in.read() != 144) {
                            throw new IOException();
                        }
                        if (in.read() != 0) {
                            throw new IOException();
                        }
                        if (in.read() != 0) {
                            throw new IOException();
                        }
                        lo = in.read();
                        if (lo == -1) {
                            throw new IOException();
                        }
                        hi = in.read();
                        if (hi == -1) {
                            throw new IOException();
                        }
                        // Little-endian ID length; two more bytes follow before the ID itself.
                        int idLength = (lo & 0xff) | (hi & 0xff) << 8;
                        if (in.read() == -1) {
                            throw new IOException();
                        }
                        if (in.read() == -1) {
                            throw new IOException();
                        }
                        byte[] idBytes = new byte[idLength];
                        for (int n = 0; n < idLength; n++) {
                            int b = in.read();
                            if (b == -1) {
                                throw new IOException();
                            }
                            idBytes[n] = (byte) b;
                        }
                        // The first two ID bytes are dropped. An idLength below 2 makes this
                        // throw, which the catch below also handles.
                        deviceId = new String(idBytes, 2, idLength - 2);
                        // The channel is closed after each request, and the close reply is checked
                        // like the open reply.
                        out.write(new byte[]{5, channelId});
                        out.flush();
                        if (in.read() != 10) {
                            throw new IOException();
                        }
                        if (in.read() != channel) {
                            throw new IOException();
                        }
                        if (in.read() != 7) {
                            throw new IOException();
                        }
                        if (in.read() != channel) {
                            throw new IOException();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        App.reportError(null, e);
                    }

                    String commandSet;
                    String driver;
                    if (deviceId != null) {
                        // The ID is a list of key:value fields split on ';'. Only the text between
                        // the first and second ':' is kept as the value, and fields without a ':'
                        // are ignored.
                        String[] fields = deviceId.split(";");
                        commandSet = null;
                        driver = null;
                        for (int l = 0; l < fields.length; l++) {
                            String[] kv = fields[l].split(":");
                            if (kv.length >= 2) {
                                if (kv[0].equals("") || kv[0].equals("") || kv[0].equals("MANUFACTURER")) {
                                    manufacturer = kv[1];
                                } else if (kv[0].equals("") || kv[0].equals("MODEL")) {
                                    model = kv[1];
                                } else if (kv[0].equals("CMD") || kv[0].equals("COMMAND SET")) {
                                    commandSet = kv[1];
                                } else if (kv[0].equals("")) {
                                    uri = kv[1];
                                } else if (kv[0].equals("")) {
                                    driver = kv[1];
                                }
                            }
                        }
                    } else {
                        commandSet = null;
                        driver = null;
                    }

                    // For a few exact vendor and product ID pairs a fixed name is used in place of
                    // the looked-up one.
                    String modelName = App.findModelName(manufacturer, model);
                    if (modelName != null && modelName.indexOf("lific Technology Inc. IEEE-1284 Controller") > 0) {
                        modelName = "GWP-80 Mini Printer";
                    }
                    if (vendorId == 1155 && productId == 41043) {
                        modelName = "Able Ap1400";
                    }
                    if (modelName == null && vendorId == 1008 && productId == 15127) {
                        modelName = "";
                    }
                    // Protocol 4 goes to slot 2, protocol 2 to slot 1 and every other accepted
                    // protocol to slot 0.
                    int slot;
                    if (tag[2] == 4) {
                        slot = 2;
                    } else if (tag[2] == 2) {
                        slot = 1;
                    } else {
                        slot = 0;
                    }
                    Printer existing = found[slot];
                    if (existing != null && (existing.model == null || !existing.model.toLowerCase().contains(""))) {
                        continue;
                    }
                    found[slot] = new Printer();
                    // The ID is the host (URI or default name) plus the suffix. It must keep this
                    // form, because the target check above and the cancel check below compare
                    // against it.
                    found[slot].id = (uri != null ? uri : this.defaultName) + "_" + idSuffix;
                    found[slot].host = uri != null ? uri : this.defaultName;
                    // The address ends in "host:20005/channel/interface_alt/out" plus "_in" when
                    // an IN endpoint exists, for example "host:20005/3/0_0/1_2".
                    found[slot].direct_address = (tag[2] == 4 ? "" : "") + strAddress + ":20005/" + channel + "/"
                            + tag[0] + "_" + tag[1] + "/" + tag[3] + (tag[4] != -1 ? "_" + tag[4] : "");
                    InetAddress lookupAddress = this.finder.address;
                    if (lookupAddress != null) {
                        // When the finder has its own address, that address's host name replaces
                        // the host; getHostName may do a reverse lookup on this thread.
                        found[slot].host = lookupAddress.getHostName();
                    }
                    found[slot].title = modelName != null ? modelName : "Network Printer";
                    found[slot].model = modelName != null ? modelName : "";
                    found[slot].info_MFG = manufacturer;
                    found[slot].info_MDL = model;
                    found[slot].info_CMD = commandSet;
                    found[slot].info_URF = driver;
                }

                // publish the slot-2 entry and the best of the remaining ones
                for (int slot = 2; slot >= 0; slot--) {
                    Printer info = found[slot];
                    if (info == null) {
                        continue;
                    }
                    // The printer list is shared with other threads, so it is only changed while
                    // holding its lock.
                    synchronized (this.finder.printers) {
                        this.finder.printers.add(info);
                    }
                    Message msg = new Message();
                    // Each added printer posts a message with what set to 2 to the UI handler.
                    msg.what = 2;
                    this.finder.handler.postToUi(msg);
                    String target = this.finder.targetId;
                    if (target != null && target.equals(info.id)) {
                        // Finding the exact target ID cancels the whole discovery.
                        this.finder.cancel();
                    }
                    if (slot < 2) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure not handled per interface ends the probe of this host and is reported;
            // printers already published stay in the list.
            e.printStackTrace();
            App.reportError(null, e);
        } finally {
            if (socket != null) {
                try {
                    // Closing the socket here also ends the exchange for any return above.
                    socket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
            }
        }
    }
}
