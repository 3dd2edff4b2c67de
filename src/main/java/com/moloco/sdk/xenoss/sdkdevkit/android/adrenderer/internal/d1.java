package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import com.lanletra.NetInterfaceInfo;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Vector;

/**
 * Reads one interface through the Java API into slot 0: its multicast flag, IPv4 addresses with
 * their broadcast addresses, and its IPv6 link-local address.
 */
public final class d1 {
	public d1(NetworkInterface iface, NetInterfaceInfo[] out) throws Exception {
		Vector addresses = new Vector();
		Vector broadcasts = new Vector();
		InetAddress linkLocal = null;
		for (InterfaceAddress ia : iface.getInterfaceAddresses()) {
			InetAddress a = ia.getAddress();
			if (a instanceof Inet4Address) {
				addresses.add(a);
				if (ia.getBroadcast() != null)
					broadcasts.add(ia.getBroadcast());
			} else if (a instanceof Inet6Address && a.isLinkLocalAddress() && linkLocal == null)
				linkLocal = a;
		}
		out[0] = new NetInterfaceInfo(iface, iface.supportsMulticast(), addresses, broadcasts, linkLocal);
	}
}
