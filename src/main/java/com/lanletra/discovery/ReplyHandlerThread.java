package com.lanletra.discovery;

import android.os.Message;

import com.lanletra.App;
import com.lanletra.core.Printer;

import java.net.DatagramPacket;
import java.net.InetAddress;

/**
 * Handles the first WS-Discovery reply of one host: a ProbeMatch whose types name a print device
 * becomes a printer with the first address (XAddrs) the reply gives. Sends what 2 when added.
 */
public final class ReplyHandlerThread extends Thread
{
	public final PrinterDiscovery owner;
	public final DatagramPacket packet;

	public ReplyHandlerThread(PrinterDiscovery owner, DatagramPacket packet)
	{
		this.owner = owner;
		this.packet = packet;
	}

	/** The text of the first element with this local name, or null. */
	public static String element(String xml, String name)
	{
		int i = xml.indexOf(":" + name + ">");
		if(i < 0)
			return null;
		int start = i + name.length() + 2;
		int end = xml.indexOf("</", start);
		return end < 0 ? null : xml.substring(start, end).trim();
	}

	@Override
	public final void run()
	{
		try
		{
			String xml = new String(packet.getData(), packet.getOffset(), packet.getLength(), "UTF-8");
			if(xml.indexOf("ProbeMatch") < 0)
				return;
			String types = element(xml, "Types");
			if(types == null || types.indexOf("PrintDeviceType") < 0)
				return;
			String xaddrs = element(xml, "XAddrs");
			if(xaddrs == null || xaddrs.length() == 0)
				return;
			String url = xaddrs.split("\\s+")[0];
			InetAddress addr = packet.getAddress();
			String host = addr.getHostAddress();
			Printer p = new Printer();
			p.id = host.replace('.', '-').replace(':', '-') + "._wprt._tcp.local.";
			p.host = owner.address != null ? owner.address.getHostName() : host;
			p.title = "Network Printer";
			p.model = "";
			p.direct_address = url;
			synchronized(owner.stopped)
			{
				if(owner.stopped[0])
					return;
			}
			synchronized(owner.printers)
			{
				owner.printers.add(p);
			}
			Message m = new Message();
			m.what = 2;
			owner.handler.postToUi(m);
			if(owner.targetId != null && owner.targetId.equals(p.id))
				owner.cancel();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			App.reportError(null, e);
		}
	}
}
