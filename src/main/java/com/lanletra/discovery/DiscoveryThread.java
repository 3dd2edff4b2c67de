/*
 * Runs one SNMP discovery pass and reports to a listener with Message codes: 1 at the start, 3
 * with an error text, and 4 when finished. run() starts BroadcastThread listeners: one bound to
 * the wildcard address, plus, when no target address is set, one per enabled interface address. It
 * then drains the datagrams they queue in receivedPackets and starts one ResponseThread per new
 * sender address. buildRequest and parseResponse encode a GetRequest for a single OID and read the
 * matching value from a reply, and query combines them with retries. The one-element stopped array
 * is both the shared stop flag and its lock; cancel() sets it and then closes the listener
 * sockets.
 */
package com.lanletra.discovery;

import android.os.Bundle;
import android.os.Message;

import com.lanletra.App;
import com.lanletra.InterfaceInfo;
import com.lanletra.snmp.SnmpConstructed;
import com.lanletra.snmp.SnmpException;
import com.lanletra.snmp.SnmpInteger;
import com.lanletra.snmp.SnmpNull;
import com.lanletra.snmp.SnmpOctetString;
import com.lanletra.snmp.SnmpOid;
import com.lanletra.snmp.SnmpPdu;
import com.lanletra.snmp.SnmpSequence;
import com.lanletra.snmp.SnmpValue;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.Vector;

public final class DiscoveryThread extends Thread {
    /**
     * These are the listener threads started by run; how many are still alive decides when
     * draining ends.
     */
    public final ArrayList broadcastThreads = new ArrayList();
    /**
     * Queue of raw replies shared with the listener threads, which add to it and notify under its
     * lock; run also waits on it, then snapshots and clears it under the same lock.
     */
    public final ArrayList receivedPackets = new ArrayList();
    public final ArrayList responseThreads = new ArrayList();
    /**
     * A one-element array, so the final field can serve as a lock while its value changes; nothing
     * here ever sets it back to false.
     */
    public final boolean[] stopped = new boolean[1];
    public final Vector entries = new Vector();
    public final androidx.media3.decoder.i_2 worker = new androidx.media3.decoder.i_2((byte) 12, this, false);
    /**
     * Same pattern as stopped, holding the last request id handed out.
     */
    public final int[] requestCounter = new int[1];
    /**
     * Narrowed to short, and the listeners use it as their window in milliseconds. Values above
     * 32767 wrap, so 40000 becomes -25536, and a negative window ends the listeners at once.
     */
    public final short version;
    public final com.facebook.appevents.j_2 listener;
    public final String community;
    public final InetAddress address;

    public DiscoveryThread(int version, String community, InetAddress address, com.facebook.appevents.j_2 listener) {
        this.version = (short)version;
        this.listener = listener;
        // Defaults to "public" when null is passed.
        this.community = community == null ? "public" : community;
        this.address = address;
    }

    /**
     * Throws SnmpException unless the reply has three parts: an integer version, an octet-string
     * community and a PDU. Returns null when packetID is nonzero and differs from the PDU's
     * request id, so callers can skip stale replies. Otherwise it returns a one-element array
     * holding the value bound to oid. That element is null when oid is absent, when the value
     * prints as "null" in any case, or when the value is empty and unmodifiedResult is false.
     */
    public static String[] parseResponse(DatagramPacket datagramPacket, int packetID, String oid, boolean unmodifiedResult) throws SnmpException {
        SnmpSequence message = new SnmpSequence(com.facebook.appevents.cloudbridge.b_2.q(0, datagramPacket.getData()).c);
        Vector messageElements = message.elements;
        if (messageElements.size() != 3) throw new SnmpException("Bad SNMP message");

        if (!(messageElements.elementAt(0) instanceof SnmpInteger)) throw new SnmpException("Bad SNMP message: bad version");

        if (!(messageElements.elementAt(1) instanceof SnmpOctetString)) throw new SnmpException("Bad SNMP message: bad community name");

        if (!(messageElements.elementAt(2) instanceof SnmpPdu)) throw new SnmpException("Bad SNMP message: bad PDU");

        SnmpPdu pdu = null;
        Object obj = message.elements.elementAt(2);
        if (obj instanceof SnmpPdu) {
            pdu = (SnmpPdu) obj;
        } else {
            throw new SnmpException("Wrong PDU type in message: expected SNMPPDU, have " + obj.getClass().toString());
        }

        if (packetID != 0) {
            // PDU element 0 is the request id; elements 1 and 2 are skipped, and element 3 is the
            // variable-binding list read below.
            int id = ((SnmpInteger) pdu.elements.elementAt(0)).value.intValue();
            if (id != packetID) return null;
        }

        String value = null;
        String[] ret = new String[1];
        SnmpConstructed subseq = (com.lanletra.snmp.SnmpConstructed) pdu.elements.elementAt(3);
        for (int i = 0; i < subseq.elements.size(); i++) {
            SnmpConstructed vb = (SnmpConstructed) subseq.elements.elementAt(i);

            // Each binding is an OID and value pair, compared by their printed forms, so oid must
            // match the text the OID prints as.
            String objValue = ((SnmpValue) vb.elements.elementAt(0)).toString();
            String s = ((SnmpValue) vb.elements.elementAt(1)).toString();
            if (s.equalsIgnoreCase("null") || (!unmodifiedResult && s.isEmpty())) s = null;

            // The first matching binding wins, and any later duplicate is ignored.
            if (oid.equals(objValue)) {
                value = s;
                break;
            }
        }

        ret[0] = value;
        return ret;
    }

    /**
     * Encodes an SNMP GetRequest for one OID bound to a null value, addressed to port 161 on peer,
     * the standard SNMP agent port.
     */
    public static DatagramPacket buildRequest(int packetID, String oid, InetAddress peer, String communityName) throws SnmpException {
        SnmpConstructed varbind = new SnmpConstructed();
        {
            SnmpOid id = new SnmpOid();
            try {
                StringTokenizer tokenizer = new StringTokenizer(oid, " .");
                int count = 0;
                while (tokenizer.hasMoreTokens()) {
                    count++;
                    tokenizer.nextToken();
                }

                long[] p = new long[count];
                tokenizer = new StringTokenizer(oid, " .");
                for (int i = 0; i < count; i++) {
                    p[i] = Long.parseLong(tokenizer.nextToken());
                    // Negative numbers are rejected here, and a non-numeric token surfaces as
                    // SnmpException through the catch below.
                    if (p[i] < 0L) throw new SnmpException(" Object Identifier: bad string supplied to set value ");
                }

                id.components = p;
            } catch (NumberFormatException e) {
                throw new SnmpException(" Object Identifier: bad string supplied for object identifier value ");
            }

            SnmpNull value = new SnmpNull();
            SnmpSequence variable = new SnmpSequence();
            Vector elements = new Vector();
            elements.insertElementAt(id, 0);
            elements.insertElementAt(value, 1);
            variable.setElements(elements);

            varbind.elements.insertElementAt(variable, varbind.elements.size());
        }

        SnmpConstructed pdu = new SnmpPdu();
        {
            Vector elements = new Vector();
            // -96 is the signed byte 0xA0, the GetRequest-PDU tag.
            pdu.tag = -96;
            elements.insertElementAt(new SnmpInteger(packetID), 0);
            // Error status and error index are both zero in a request.
            elements.insertElementAt(new SnmpInteger(0L), 1);
            elements.insertElementAt(new SnmpInteger(0L), 2);
            elements.insertElementAt(varbind, 3);
            pdu.setElements(elements);
        }

        SnmpSequence snmpSequence = new SnmpSequence();
        {
            Vector elements = new Vector();
            // Version field 0, which SNMP defines as version 1.
            elements.insertElementAt(new SnmpInteger(0L), 0);

            SnmpOctetString community = new SnmpOctetString();
            community.tag = 4;
            // The community text is encoded with the platform default charset.
            community.value = communityName.getBytes();
            elements.insertElementAt(community, 1);

            elements.insertElementAt(pdu, 2);

            try {
                snmpSequence.setElements(elements);
            } catch (SnmpException ignored) {
            }
        }

        byte[] payload = snmpSequence.encode();
        DatagramPacket datagramPacket = new DatagramPacket(payload, payload.length, peer, 161);
        return datagramPacket;
    }

    public final void cancel() {
        // The flag is set first, so the IOExceptions caused by closing sockets below count as a
        // normal exit in the listeners and query. It also waits here while run still holds this
        // lock during setup.
        synchronized (stopped) {
            stopped[0] = true;
        }
        for (int i = 0; i < responseThreads.size(); i++) {
            ResponseThread thread = (ResponseThread) responseThreads.get(i);
            if (thread.isAlive()) {
                thread.interrupt();
            }
        }
        // BroadcastThread.interrupt also closes its socket, ending a blocked receive.
        for (int i = 0; i < broadcastThreads.size(); i++) {
            BroadcastThread thread = (BroadcastThread)broadcastThreads.get(i);
            thread.interrupt();
        }
        // This wakes run if it is blocked in receivedPackets.wait, so the drain loop ends.
        interrupt();
    }

    // Sends a GET request for the given OID, up to three attempts, and returns the value from the matching reply.
    public final String query(DatagramSocket socket, InetAddress peer, String oid) throws SnmpException, IOException {
        // Each attempt uses a fresh id, so a late reply to an earlier attempt fails the id check
        // in parseResponse and is skipped.
        for (int m = 0; m < 3; m++) {
            synchronized (stopped) {
                if (stopped[0]) return null;
            }

            int id = nextRequestId();
            // A closed socket ends all attempts, and query returns null.
            if (socket.isClosed()) break;
            socket.send(buildRequest(id, oid, peer, community));

            while (true) {
                synchronized (stopped) {
                    if (stopped[0]) return null;
                }

                byte[] incomingBuffer = new byte[2048];
                DatagramPacket datagramPacket = new DatagramPacket(incomingBuffer, incomingBuffer.length);

                try {
                    socket.receive(datagramPacket);

                    String[] pair = parseResponse(datagramPacket, id, oid, false);
                    // A reply to another request; keep reading within the same attempt.
                    if (pair == null) continue;

                    return pair[0];
                } catch (SocketTimeoutException ignored) {
                } catch (IOException e) {
                    synchronized (stopped) {
                        if (!stopped[0]) {
                            throw e;
                        }
                    }
                }
                // Reached after the socket's own receive timeout, or after an IOException while
                // stopped, and ends this attempt; three timeouts give null.
                break;
            }
        }
        return null;
    }

    /**
     * Ids start at 1 and rise by one per call under the counter's lock, so concurrent callers get
     * distinct ids. They stay nonzero until the int wraps, which keeps parseResponse's id check
     * active.
     */
    public final int nextRequestId() {
        synchronized (requestCounter) {
            requestCounter[0]++;
            return requestCounter[0];
        }
    }

    public final boolean isStopped() {
        synchronized (stopped) {
            return stopped[0];
        }
    }

    @Override
    public final void run() {
        String errorMessage = null;

        Message msg = new Message();
        msg.what = 1;
        listener.w(msg);

        // Setup holds the stopped lock, so listeners checking the flag and any cancel() call wait
        // until every listener is registered.
        synchronized (stopped) {
            try {
                Vector v = App.listNetworkInterfaces();
                // An empty interface list ends the pass at once with code 4. A null list still
                // falls through to a single wildcard listener.
                if (v != null && v.isEmpty()) {
                    stopped[0] = true;

                    msg = new Message();
                    msg.what = 4;
                    listener.w(msg);
                    return;
                }

                {
                    // Both choices bind the wildcard address. A null list gives the all-zero IPv4
                    // address; otherwise the address is null, which InetSocketAddress treats as
                    // the wildcard.
                    BroadcastThread broadcastThread = new BroadcastThread(this, v == null ? InetAddress.getByAddress(new byte[4]) : null);
                    broadcastThread.start();
                    broadcastThreads.add(broadcastThread);
                }

                // Per-interface listeners are added only when no target address was given. A
                // failure on one interface is logged, and the rest still start.
                if (v != null && address == null) {
                    for (int i = 0; i < v.size(); i++) {
                        InterfaceInfo info = (InterfaceInfo) v.get(i);
                        if (info.enabled) {
                            InetAddress localAddress = info.address;
                            if (localAddress == null) continue;

                            try {
                                BroadcastThread broadcastThread = new BroadcastThread(this, localAddress);
                                broadcastThread.start();
                                broadcastThreads.add(broadcastThread);
                            } catch (Exception e) {
                                e.printStackTrace();
                                App.logToCrashlytics(null, e);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any other setup failure skips the drain loop, and the pass ends with code 3
                // carrying this text.
                errorMessage = "Internal Error: " + e.getMessage();
                App.logToCrashlytics(null, e);
            }
        }

        if (errorMessage == null) {
            worker.start();

            // Sender addresses that already have a ResponseThread in this pass.
            HashSet set = new HashSet();

            big: while (true) {
                synchronized (stopped) {
                    if (stopped[0]) break;
                }

                while (true) {
                    final Object[] packets;
                    synchronized (receivedPackets) {
                        // With the queue empty, what happens depends on the listeners. If all are
                        // alive, run blocks until one queues a packet or exits. If only some have
                        // finished, it spins with yield. If none are alive, it falls through with
                        // an empty snapshot.
                        if (receivedPackets.isEmpty()) {
                            int alive = 0;
                            for (int i = 0; i < broadcastThreads.size(); i++) {
                                BroadcastThread thread = (BroadcastThread)broadcastThreads.get(i);
                                if (thread.isAlive()) alive++;
                            }

                            if (alive == broadcastThreads.size()) {
                                try {
                                    receivedPackets.wait();
                                } catch (InterruptedException ignored) {
                                }
                            } else if (alive > 0) {
                                Thread.yield();
                                continue;
                            }
                        }

                        // Snapshot and clear under the lock, so listeners can keep adding while
                        // this batch is processed outside it.
                        packets = receivedPackets.toArray();
                        receivedPackets.clear();
                    }
                    // An empty batch ends the drain loop. This happens when every listener has
                    // ended, or when a wait returned with nothing queued.
                    if (packets.length == 0) break big;

                    for (int i = 0; i < packets.length; i++) {
                        synchronized (stopped) {
                            if (stopped[0]) break;
                        }

                        DatagramPacket received = (DatagramPacket)packets[i];
                        InetAddress peer = received.getAddress();
                        if (set.contains(peer)) continue;           // one response thread per responding address

                        set.add(peer);
                        ResponseThread thread = new ResponseThread(this, received);
                        // Rechecked under the lock, so no ResponseThread starts after cancel()
                        // sets the flag, and every one added is in the list cancel() walks.
                        synchronized (stopped) {
                            if (stopped[0]) break;
                            responseThreads.add(thread);
                            thread.start();
                        }
                    }
                    // Each batch is handled once; the outer loop then rechecks the flag before
                    // draining again.
                    break;
                }
            }
        }

        // Set after both normal completion and setup errors, so listeners still running stop at
        // their next check.
        synchronized (stopped) {
            stopped[0] = true;
        }

        // Code 3 carries the text under the "message" key; otherwise the pass ends with code 4.
        if (errorMessage != null) {
            msg = new Message();
            msg.what = 3;
            Bundle bundle = new Bundle();
            bundle.putString("message", errorMessage);
            msg.setData(bundle);
            listener.w(msg);
        } else {
            msg = new Message();
            msg.what = 4;
            listener.w(msg);
        }
    }
}
