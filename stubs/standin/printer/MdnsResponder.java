// Stand-in for a network printer's mDNS/DNS-SD responder, on 127.0.0.1:5353.
package standin.printer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Answers DNS-SD questions (PTR, SRV, TXT, A) for one printer, "Stand-in Printer" on host
 * "standin.local." = 127.0.0.1. It announces the stand-in printer's services named in the setting
 * standin.mdns.services (system property, comma separated: ipp, ipps, raw, lpd, bjnp; default ipp),
 * e.g. "Stand-in Printer._ipp._tcp.local." on port standin.ipp.port (default 8631), the others on
 * the ports of StandinPrinter. Replies go by unicast to the asking socket. Each query received is
 * kept in {standin.dir}/mdns/query-N.bin.
 */
public final class MdnsResponder implements Runnable {
	public static final String SERVICE = "_ipp._tcp.local.";
	public static final String INSTANCE = "Stand-in Printer." + SERVICE;
	public static final String HOST = "standin.local.";
	private static MdnsResponder running;

	private final DatagramSocket socket;
	private final File dir;
	private int count;

	private MdnsResponder(DatagramSocket socket, File dir) {
		this.socket = socket;
		this.dir = dir;
		Thread t = new Thread(this, "standin-mdns");
		t.setDaemon(true);
		t.start();
	}

	/** Starts the responder once; later calls return the running one. Points the app's mDNS group here. */
	public static synchronized MdnsResponder start() throws Exception {
		if (running == null) {
			if (System.getProperty("lanletra.mdns.group4") == null)
				System.setProperty("lanletra.mdns.group4", "127.0.0.1");
			if (System.getProperty("lanletra.mdns.group6") == null)
				System.setProperty("lanletra.mdns.group6", "::1");
			DatagramSocket s = new DatagramSocket(null);
			s.setReuseAddress(true);
			s.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 5353));
			File dir = new File(System.getProperty("standin.dir", "target/standin"), "mdns");
			dir.mkdirs();
			running = new MdnsResponder(s, dir);
		}
		return running;
	}

	public static int ippPort() {
		return Integer.getInteger("standin.ipp.port", 8631);
	}

	/** The DNS-SD service types of the stand-in printer's services, with their default ports. */
	private static final String[][] TYPES = { { "ipp", SERVICE, "8631" }, { "ipps", "_ipps._tcp.local.", "8631" },
			{ "raw", "_pdl-datastream._tcp.local.", "9100" }, { "lpd", "_printer._tcp.local.", "515" },
			{ "bjnp", "_canon-bjnp1._tcp.local.", "8611" } };

	/** The announced services: each one's name, service type and port. */
	static java.util.List<String[]> announced() {
		java.util.List<String> names = java.util.Arrays.asList(System.getProperty("standin.mdns.services", "ipp").split("\\s*,\\s*"));
		java.util.List<String[]> list = new java.util.ArrayList<String[]>();
		for (String[] t : TYPES)
			if (names.contains(t[0]))
				list.add(new String[] { t[0], t[1], "" + (t[0].equals("ipp") ? ippPort() : StandinPrinter.port(t[0], Integer.parseInt(t[2]))) });
		return list;
	}

	@Override
	public void run() {
		byte[] buf = new byte[4096];
		while (!socket.isClosed()) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				socket.receive(p);
				try (FileOutputStream f = new FileOutputStream(new File(dir, "query-" + (++count) + ".bin"))) {
					f.write(p.getData(), p.getOffset(), p.getLength());
				}
				byte[] reply = answer(p.getData(), p.getLength());
				if (reply != null)
					socket.send(new DatagramPacket(reply, reply.length, p.getAddress(), p.getPort()));
			} catch (Exception e) {
				if (!socket.isClosed())
					e.printStackTrace();
			}
		}
	}

	/** The reply to a query, or null when it asks nothing this printer has. */
	static byte[] answer(byte[] q, int len) throws Exception {
		if (len < 12 || (q[2] & 0x80) != 0)
			return null;
		int qd = ((q[4] & 0xFF) << 8) | (q[5] & 0xFF);
		int pos = 12;
		ByteArrayOutputStream rr = new ByteArrayOutputStream();
		int n = 0;
		for (int i = 0; i < qd; i++) {
			StringBuilder name = new StringBuilder();
			while (true) {
				int l = q[pos++] & 0xFF;
				if (l == 0) break;
				if ((l & 0xC0) == 0xC0) { // the queries we get use no pointers to earlier names
					pos++;
					break;
				}
				name.append(new String(q, pos, l, "UTF-8")).append('.');
				pos += l;
			}
			int type = ((q[pos] & 0xFF) << 8) | (q[pos + 1] & 0xFF);
			pos += 4;
			String nm = name.toString().toLowerCase();
			boolean host = false;
			for (String[] st : announced()) {
				String instance = "Stand-in Printer." + st[1];
				if (type == 12 && nm.equals(st[1])) {
					n += record(rr, st[1], 12, name(instance));
					n += srvTxtA(rr, st);
				} else if (type == 33 && nm.equals(instance.toLowerCase()))
					n += srvTxtA(rr, st);
				else if (type == 16 && nm.equals(instance.toLowerCase()))
					n += record(rr, instance, 16, txt(st));
				else if (type == 1 && nm.equals(HOST) && !host) {
					n += record(rr, HOST, 1, new byte[] { 127, 0, 0, 1 });
					host = true;
				}
			}
		}
		if (n == 0)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(q[0]); out.write(q[1]);
		out.write(0x84); out.write(0); // response, authoritative
		out.write(0); out.write(0);
		out.write(n >> 8); out.write(n);
		out.write(0); out.write(0); out.write(0); out.write(0);
		rr.writeTo(out);
		return out.toByteArray();
	}

	private static int srvTxtA(ByteArrayOutputStream rr, String[] st) throws Exception {
		ByteArrayOutputStream srv = new ByteArrayOutputStream();
		srv.write(0); srv.write(0); srv.write(0); srv.write(0);
		int port = Integer.parseInt(st[2]);
		srv.write(port >> 8); srv.write(port);
		srv.write(name(HOST));
		String instance = "Stand-in Printer." + st[1];
		record(rr, instance, 33, srv.toByteArray());
		record(rr, instance, 16, txt(st));
		record(rr, HOST, 1, new byte[] { 127, 0, 0, 1 });
		return 3;
	}

	private static byte[] txt(String[] st) throws Exception {
		ByteArrayOutputStream t = new ByteArrayOutputStream();
		// the resource path: IPP's printer, LPD's queue
		for (String s : new String[] { "txtvers=1", st[0].startsWith("ipp") ? "rp=ipp/print" : "rp=queue", "ty=Stand-in Printer", "product=(Stand-in Printer)",
				"pdl=application/pdf,image/urf", "usb_MFG=Standin", "usb_MDL=Printer", "Color=T" }) {
			byte[] b = s.getBytes("UTF-8");
			t.write(b.length);
			t.write(b);
		}
		return t.toByteArray();
	}

	private static byte[] name(String dotted) throws Exception {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		// "Stand-in Printer" holds no dot, so splitting on dots gives the labels
		for (String label : dotted.split("\\.")) {
			if (label.isEmpty()) continue;
			byte[] b = label.getBytes("UTF-8");
			o.write(b.length);
			o.write(b);
		}
		o.write(0);
		return o.toByteArray();
	}

	private static int record(ByteArrayOutputStream rr, String owner, int type, byte[] data) throws Exception {
		rr.write(name(owner));
		rr.write(type >> 8); rr.write(type);
		rr.write(0); rr.write(1);
		rr.write(0); rr.write(0); rr.write(0x11); rr.write(0x94); // ttl 4500
		rr.write(data.length >> 8); rr.write(data.length);
		rr.write(data);
		return 1;
	}
}
