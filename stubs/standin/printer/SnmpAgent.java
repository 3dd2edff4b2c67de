// Stand-in for a network printer's SNMP agent (SNMPv1 GET), on 127.0.0.1:161.
package standin.printer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers SNMP GET requests for a few system, host-resources and printer-port-monitor values of
 * a stand-in printer; anything else gets noSuchObject. Port: system property standin.snmp.port
 * (default 161). Each request received is kept in {standin.dir}/snmp/request-N.bin.
 */
public final class SnmpAgent implements Runnable {
	public static final Map<String, Object> VALUES = new HashMap<String, Object>();
	static {
		VALUES.put("1.3.6.1.2.1.1.1.0", "Stand-in SNMP Printer");
		VALUES.put("1.3.6.1.2.1.1.5.0", "snmp-standin");
		VALUES.put("1.3.6.1.2.1.25.3.2.1.2.1", new long[] { 1, 3, 6, 1, 2, 1, 25, 3, 1, 5 });
		VALUES.put("1.3.6.1.2.1.25.3.2.1.3.1", "Standin LaserJet 100");
		VALUES.put("1.3.6.1.4.1.2699.1.2.1.2.1.1.3.1", "MFG:Standin;MDL:LaserJet 100;CMD:PCL,PS;");
	}
	private static SnmpAgent running;

	private final DatagramSocket socket;
	private final File dir;
	private int count;

	private SnmpAgent(DatagramSocket socket, File dir) {
		this.socket = socket;
		this.dir = dir;
		Thread t = new Thread(this, "standin-snmp");
		t.setDaemon(true);
		t.start();
	}

	/** Starts the agent once; later calls return the running one. */
	public static synchronized SnmpAgent start() throws Exception {
		if (running == null) {
			DatagramSocket s = new DatagramSocket(null);
			s.setReuseAddress(true);
			s.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), Integer.getInteger("standin.snmp.port", 161)));
			File dir = new File(System.getProperty("standin.dir", "target/standin"), "snmp");
			dir.mkdirs();
			running = new SnmpAgent(s, dir);
		}
		return running;
	}

	@Override
	public void run() {
		byte[] buf = new byte[4096];
		while (!socket.isClosed()) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				socket.receive(p);
				try (FileOutputStream f = new FileOutputStream(new File(dir, "request-" + (++count) + ".bin"))) {
					f.write(p.getData(), p.getOffset(), p.getLength());
				}
				byte[] reply = answer(java.util.Arrays.copyOf(p.getData(), p.getLength()));
				if (reply != null)
					socket.send(new DatagramPacket(reply, reply.length, p.getAddress(), p.getPort()));
			} catch (Exception e) {
				if (!socket.isClosed())
					e.printStackTrace();
			}
		}
	}

	// --- a small BER reader and writer of its own ---
	private static int[] tlv(byte[] d, int pos) { // {tag, start of contents, length}
		int tag = d[pos++] & 0xFF;
		int len = d[pos++] & 0xFF;
		if ((len & 0x80) != 0) {
			int n = len & 0x7F;
			len = 0;
			while (n-- > 0) len = (len << 8) | (d[pos++] & 0xFF);
		}
		return new int[] { tag, pos, len };
	}

	private static byte[] enc(int tag, byte[] c) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(tag);
		if (c.length < 128) o.write(c.length);
		else { o.write(0x82); o.write(c.length >> 8); o.write(c.length); }
		o.write(c, 0, c.length);
		return o.toByteArray();
	}

	private static byte[] cat(byte[]... parts) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		for (byte[] p : parts) o.write(p, 0, p.length);
		return o.toByteArray();
	}

	private static String oidText(byte[] d, int start, int len) {
		StringBuilder sb = new StringBuilder();
		long v = 0;
		boolean first = true;
		for (int i = start; i < start + len; i++) {
			v = (v << 7) | (d[i] & 0x7F);
			if ((d[i] & 0x80) == 0) {
				if (first) { sb.append(v / 40).append('.').append(v % 40); first = false; }
				else sb.append('.').append(v);
				v = 0;
			}
		}
		return sb.toString();
	}

	private static byte[] oid(long[] parts) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		for (int i = 1; i < parts.length; i++) {
			long v = i == 1 ? parts[0] * 40 + parts[1] : parts[i];
			byte[] tmp = new byte[10];
			int n = 0;
			do { tmp[n++] = (byte) (v & 0x7F); v >>>= 7; } while (v != 0);
			while (n-- > 0) o.write(tmp[n] | (n > 0 ? 0x80 : 0));
		}
		return enc(6, o.toByteArray());
	}

	private static long[] parse(String dotted) {
		String[] s = dotted.split("\\.");
		long[] r = new long[s.length];
		for (int i = 0; i < s.length; i++) r[i] = Long.parseLong(s[i]);
		return r;
	}

	/** The GetResponse to a GetRequest, or null for anything else. */
	static byte[] answer(byte[] d) throws Exception {
		int[] msg = tlv(d, 0);
		int[] ver = tlv(d, msg[1]);
		int[] com = tlv(d, ver[1] + ver[2]);
		int[] pdu = tlv(d, com[1] + com[2]);
		if (pdu[0] != 0xA0) return null;
		int[] reqId = tlv(d, pdu[1]);
		int[] es = tlv(d, reqId[1] + reqId[2]);
		int[] ei = tlv(d, es[1] + es[2]);
		int[] vbl = tlv(d, ei[1] + ei[2]);
		ByteArrayOutputStream binds = new ByteArrayOutputStream();
		for (int pos = vbl[1]; pos < vbl[1] + vbl[2]; ) {
			int[] vb = tlv(d, pos);
			int[] o = tlv(d, vb[1]);
			String name = oidText(d, o[1], o[2]);
			Object v = VALUES.get(name);
			byte[] value = v instanceof String ? enc(4, ((String) v).getBytes("UTF-8"))
					: v instanceof long[] ? oid((long[]) v) : enc(0x80, new byte[0]);
			byte[] b = enc(0x30, cat(oid(parse(name)), value));
			binds.write(b, 0, b.length);
			pos = vb[1] + vb[2];
		}
		byte[] id = java.util.Arrays.copyOfRange(d, reqId[1] - 2, reqId[1] + reqId[2]);
		byte[] body = cat(id, enc(2, new byte[] { 0 }), enc(2, new byte[] { 0 }), enc(0x30, binds.toByteArray()));
		byte[] head = java.util.Arrays.copyOfRange(d, msg[1], com[1] + com[2]);
		return enc(0x30, cat(head, enc(0xA2, body)));
	}
}
