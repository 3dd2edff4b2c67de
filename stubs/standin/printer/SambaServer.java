// Stand-in for a Windows/Samba print server: Debian's smbd on 127.0.0.1, sharing one printer.
package standin.printer;

import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Runs smbd (package samba) in the foreground on 127.0.0.1 (ports 445 and 139) with its own
 * configuration and folders under {standin.dir}/samba. It shares one printer, "standin", open to
 * guests; each job it receives is kept in {standin.dir}/samba/received. SMB1 (NT1) is enabled,
 * as jcifs 1.3 speaks only that.
 */
public final class SambaServer {
	public static final String SHARE = "standin";
	private static Process running;
	/** The folder of the running server; jobs arrive in its received/. */
	public static File folder;

	/** Starts smbd once and waits until it accepts connections; later calls return at once. */
	public static synchronized void start() throws Exception {
		if (running != null && running.isAlive())
			return;
		File dir = new File(System.getProperty("standin.dir", "target/standin"), "samba").getAbsoluteFile();
		folder = dir;
		for (String s : new String[] { "spool", "received", "private", "lock", "state", "cache", "pid" })
			new File(dir, s).mkdirs();
		new File(dir, "spool").setWritable(true, false);
		// the print command runs as the guest account
		new File(dir, "received").setWritable(true, false);
		String d = dir.getPath();
		File conf = new File(dir, "smb.conf");
		try (FileWriter w = new FileWriter(conf)) {
			w.write("[global]\n"
					+ "  workgroup = WORKGROUP\n"
					+ "  netbios name = STANDIN\n"
					+ "  interfaces = 127.0.0.1/8\n"
					+ "  bind interfaces only = yes\n"
					+ "  server min protocol = NT1\n"
					+ "  ntlm auth = yes\n"
					+ "  map to guest = Bad User\n"
					+ "  guest account = nobody\n"
					+ "  restrict anonymous = 0\n"
					+ "  load printers = no\n"
					+ "  printcap name = /dev/null\n"
					+ "  disable spoolss = no\n"
					+ "  pid directory = " + d + "/pid\n"
					+ "  lock directory = " + d + "/lock\n"
					+ "  state directory = " + d + "/state\n"
					+ "  cache directory = " + d + "/cache\n"
					+ "  private dir = " + d + "/private\n"
					+ "  ncalrpc dir = " + d + "/lock/ncalrpc\n"
					+ "  log file = " + d + "/log.%m\n"
					+ "[" + SHARE + "]\n"
					+ "  comment = Stand-in printer\n"
					+ "  path = " + d + "/spool\n"
					+ "  printable = yes\n"
					+ "  guest ok = yes\n"
					+ "  printing = bsd\n"
					+ "  print command = cp %s " + d + "/received/ ; rm %s\n"
					+ "  lpq command = /bin/true\n"
					+ "  lprm command = /bin/true\n");
		}
		// its own session: smbd ends its process group when it stops
		running = new ProcessBuilder("setsid", "/usr/sbin/smbd", "-F", "--no-process-group", "-s", conf.getPath())
				.redirectErrorStream(true).redirectOutput(new File(dir, "smbd.out")).start();
		final Process p = running;
		Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			try (Socket s = new Socket()) {
				s.connect(new InetSocketAddress("127.0.0.1", 445), 500);
				return;
			} catch (Exception e) {
				if (!p.isAlive() || System.currentTimeMillis() > end)
					throw new IllegalStateException("smbd did not start; see " + dir + "/smbd.out");
				Thread.sleep(200);
			}
		}
	}
}
