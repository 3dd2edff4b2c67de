/*
 * Holds one network interface's details: the NetworkInterface, a multicast flag, its addresses and
 * an optional broadcast address. create() lets the d1 constructor fill a one-element array and
 * falls back to parsing ifconfig output when that throws. The ifconfig path keeps only interfaces
 * that are up, running and not loopback, and derives the broadcast address from the address and
 * netmask. Without a NetworkInterface, one is built reflectively from a name and index.
 */
package com.lanletra;

import java.io.DataInputStream;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Vector;

public final class NetInterfaceInfo {

	public final NetworkInterface networkInterface;
	public final boolean multicast;
	/**
	 * The single-address constructors put exactly one entry in addresses; the vector constructor
	 * stores null instead of an empty vector, so readers must check for null.
	 */
	public final Vector addresses;
	public final Vector broadcastAddresses;

	/**
	 * Set only by the vector constructor; the others leave it null.
	 */
	public final InetAddress address;

	public NetInterfaceInfo(NetworkInterface iface, boolean mult, InetAddress address, InetAddress broadcast) {
		networkInterface = iface;
		multicast = mult;
		addresses = new Vector();
		addresses.add(address);
		if (broadcast != null) {
			broadcastAddresses = new Vector();
			broadcastAddresses.add(broadcast);
		} else {
			broadcastAddresses = null;
		}
		this.address = null;
	}

	public NetInterfaceInfo(NetworkInterface iface, boolean mult, Vector addresses, Vector broadcastAddresses, InetAddress address) {

		networkInterface = iface;
		multicast = mult;
		// Both vectors must be non-null, or size() throws.
		if (addresses.size() > 0) this.addresses = addresses; else this.addresses = null;
		if (broadcastAddresses.size() > 0) this.broadcastAddresses = broadcastAddresses; else this.broadcastAddresses = null;
		this.address = address;

	}

	public NetInterfaceInfo(String name, String index, boolean mult, InetAddress address, InetAddress broadcast) {
		NetworkInterface nic = null;
		try {
			if (index != null) {
				int i = Integer.parseInt(index);
				// Uses the first four-parameter constructor whose second parameter is int (name,
				// index, list, null) or whose fourth is int (name, name, array, index); with a
				// null or non-numeric index, no match or a reflection error, networkInterface
				// stays null but the object is still built.
				Constructor c[] = NetworkInterface.class.getDeclaredConstructors();
				for (int j = 0; j < c.length; j++) {
					Class p[] = c[j].getParameterTypes();
					if (p.length == 4 && int.class.equals(p[1])) {
						c[j].setAccessible(true);
						ArrayList list = new ArrayList();
						list.add(address);
						nic = (NetworkInterface)c[j].newInstance(name, i, list, null);
						break;
					} else if (p.length == 4 && int.class.equals(p[3])) {
						c[j].setAccessible(true);
						nic = (NetworkInterface)c[j].newInstance(name, name, new InetAddress[]{address}, i);
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			App.reportError(null, e);
		}
		networkInterface = nic;
		multicast = mult;
		addresses = new Vector();
		addresses.add(address);
		if (broadcast != null) {
			broadcastAddresses = new Vector();
			broadcastAddresses.add(broadcast);
		} else {
			broadcastAddresses = null;
		}
		this.address = null;
	}

	public static NetInterfaceInfo create(NetworkInterface iface) {
		// If the d1 constructor leaves the slot empty, create returns null.
		NetInterfaceInfo ifaceInfo[] = new NetInterfaceInfo[1];
		try {
			new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1(iface, ifaceInfo);
			return ifaceInfo[0];
		} catch (Throwable e) {
			e.printStackTrace();
			App.reportError(null, e);
			return fromIfconfig(iface.getName(), null, iface);
		}
	}

	// Reads the interface details from the output of ifconfig
	public static NetInterfaceInfo fromIfconfig(String name, String index, NetworkInterface iface) {
		// Returns null when ifconfig is absent or exits nonzero, the interface is down, not
		// running or loopback, or any step throws.
		if (androidx.media3.extractor.metadata.id3.a_2.fileExists("/system/bin/ifconfig")) {
			try {
				Process process = Runtime.getRuntime().exec(new String[]{"/system/bin/ifconfig", name});
				String text = "";
				DataInputStream dis = new DataInputStream(process.getInputStream());
				String line;
				while ((line = dis.readLine()) != null) {
					text += line + "\n";
				}
				dis.close();
				if (process.waitFor() == 0) {
					if (!text.startsWith(name + ":")) {
						throw new Exception("Unexpected ifconfig output:\n" + text);
					}
					text = text.toLowerCase();
					// Expects lowercased "name: ip A mask M flags [F]"; the address ends at " mask
					// ", or at " flags [" when no mask is given, and the flags run to the next
					// "]".
					int inet = text.indexOf(": ");
					inet = text.indexOf(" ip ", inet + 1);
					int mask = text.indexOf(" mask ", inet + 1);
					int flags = text.indexOf(" flags [", inet + 1);
					int mac = text.indexOf("]", flags + 1);
					InetAddress address = InetAddress.getByName(text.substring(inet + 4, mask < 0 ? flags : mask).trim());
					InetAddress netmask = mask < 0 ? null : InetAddress.getByName(text.substring(mask + 6, flags).trim());
					String flagsString = text.substring(flags + 8, mac);
					if (flagsString.indexOf("up") >= 0 && flagsString.indexOf("running") >= 0 && flagsString.indexOf("loopback") < 0) {
						InetAddress broadcast = null;
						if (flagsString.indexOf("broadcast") >= 0 && netmask != null) {
							byte ip[] = address.getAddress();
							byte nm[] = netmask.getAddress();
							byte br[] = new byte[]{
								(byte)(ip[0] | ~nm[0]), (byte)(ip[1] | ~nm[1]),
								(byte)(ip[2] | ~nm[2]), (byte)(ip[3] | ~nm[3])
							};
							broadcast = InetAddress.getByAddress(br);
						}
						// With no iface, the name and index constructor builds one reflectively.
						return iface == null
							? new NetInterfaceInfo(name, index, flagsString.indexOf("multicast") >= 0, address, broadcast)
							: new NetInterfaceInfo(iface, flagsString.indexOf("multicast") >= 0, address, broadcast);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
				App.reportError(null, e);
			}
		}
		return null;
	}
}
