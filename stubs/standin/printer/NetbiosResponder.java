// Stand-in for the NetBIOS name service of a Windows network (the browse master and the print server), on 127.0.0.1:137.
package standin.printer;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

/**
 * Answers NetBIOS name queries (RFC 1002) for the names of the SMB stand-in: the browse master
 * ("\1\2__MSBROWSE__\2"), its workgroup "WORKGROUP" and the server "STANDIN", all at 127.0.0.1.
 * Starts SambaServer too, and gives it a browse list that names that workgroup and server, so
 * browsing "smb://" leads to the printer share. Replies go by unicast to the asking socket.
 */
public final class NetbiosResponder implements Runnable {
	public static final List<String> NAMES = Arrays.asList("\u0001\u0002__MSBROWSE__\u0002", "WORKGROUP", "STANDIN");
	private static NetbiosResponder running;
	private final DatagramSocket socket;

	private NetbiosResponder(DatagramSocket socket) {
		this.socket = socket;
		Thread t = new Thread(this, "standin-netbios");
		t.setDaemon(true);
		t.start();
	}

	/** Starts the responder and the SMB server once; later calls return the running one. */
	public static synchronized NetbiosResponder start() throws Exception {
		SambaServer.start();
		// the browse list smbd gives to NetServerEnum2: the workgroup and this server in it
		try (java.io.FileWriter w = new java.io.FileWriter(new java.io.File(SambaServer.folder, "cache/browse.dat"))) {
			w.write("\"WORKGROUP\" \"80001000\" \"STANDIN\" \"WORKGROUP\"\n"
					+ "\"STANDIN\" \"00001203\" \"Stand-in printer\" \"WORKGROUP\"\n");
		}
		if (running == null) {
			DatagramSocket s = new DatagramSocket(null);
			s.setReuseAddress(true);
			s.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 137));
			running = new NetbiosResponder(s);
		}
		return running;
	}

	@Override
	public void run() {
		byte[] buf = new byte[1024];
		while (!socket.isClosed()) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				socket.receive(p);
				byte[] reply = answer(p.getData(), p.getLength());
				if (reply != null)
					socket.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
			} catch (Exception e) {
				if (!socket.isClosed())
					e.printStackTrace();
			}
		}
	}

	/** The positive answer to a name query (type NB) for one of NAMES, else null. */
	static byte[] answer(byte[] q, int len) {
		// a query: opcode 0, one question, its name 32 half-ASCII characters
		if (len < 50 || (q[2] & 0xF8) != 0 || q[5] != 1 || q[12] != 32)
			return null;
		int end = 13 + 32;
		while (end < len && q[end] != 0)
			end += (q[end] & 0xFF) + 1;
		if (end + 4 >= len || q[end + 1] != 0 || q[end + 2] != 0x20)
			return null;
		StringBuilder name = new StringBuilder();
		for (int i = 0; i < 15; i++)
			name.append((char) (((q[13 + 2 * i] - 'A') << 4) | (q[14 + 2 * i] - 'A')));
		String asked = name.toString().replaceAll(" +$", "");
		// the 16th character is the name's type: a server (0x20) is no workgroup (0x1B, 0x1D) and back
		int suffix = ((q[43] - 'A') << 4) | (q[44] - 'A');
		boolean workgroupType = suffix == 0x1B || suffix == 0x1D || suffix == 0x1E;
		if (!NAMES.contains(asked) || (suffix == 0x20 && !asked.equals("STANDIN")) || (workgroupType && !asked.equals("WORKGROUP")))
			return null;
		ByteArrayOutputStream r = new ByteArrayOutputStream();
		r.write(q[0]); r.write(q[1]);
		r.write(0x85); r.write(0); // response, authoritative, recursion desired
		r.write(0); r.write(0); r.write(0); r.write(1); r.write(0); r.write(0); r.write(0); r.write(0);
		r.write(q, 12, end + 1 - 12); // the name as asked
		r.write(0); r.write(0x20); r.write(0); r.write(1);
		r.write(0); r.write(0); r.write(0x0E); r.write(0x10); // ttl 3600
		r.write(0); r.write(6);
		boolean group = !asked.equals("STANDIN");
		r.write(group ? 0x80 : 0); r.write(0);
		r.write(127); r.write(0); r.write(0); r.write(1);
		return r.toByteArray();
	}
}
