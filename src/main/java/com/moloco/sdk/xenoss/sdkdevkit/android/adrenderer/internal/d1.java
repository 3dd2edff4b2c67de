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
		for (InterfaceAddress ifaceAddress : iface.getInterfaceAddresses()) {
			InetAddress address = ifaceAddress.getAddress();
			if (address instanceof Inet4Address) {
				addresses.add(address);
				if (ifaceAddress.getBroadcast() != null)
					broadcasts.add(ifaceAddress.getBroadcast());
			} else if (address instanceof Inet6Address && address.isLinkLocalAddress() && linkLocal == null)
				linkLocal = address;
		}
		out[0] = new NetInterfaceInfo(iface, iface.supportsMulticast(), addresses, broadcasts, linkLocal);
	}
}
