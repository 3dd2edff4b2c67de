package com.lanletra.discovery;

import android.os.Message;

import com.lanletra.App;
import com.lanletra.core.Printer;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Handles one host that answered the SNMP broadcast: asks it for its IEEE-1284 device id, device
 * description and name, and adds it to owner.printers as a raw (port 9100) printer when it turns
 * out to be one. Sends what 2 after each printer it adds.
 */
public final class ResponseThread extends Thread
{
	/** Printer-Port-Monitor MIB: ppmPrinterIEEE1284DeviceId.1 */
	public static final String OID_DEVICE_ID = "1.3.6.1.4.1.2699.1.2.1.2.1.1.3.1";
	/** HOST-RESOURCES-MIB: hrDeviceType.1 and hrDeviceDescr.1 */
	public static final String OID_DEVICE_TYPE = "1.3.6.1.2.1.25.3.2.1.2.1";
	public static final String OID_DEVICE_DESCR = "1.3.6.1.2.1.25.3.2.1.3.1";
	/** SNMPv2-MIB: sysDescr.0 and sysName.0 */
	public static final String OID_SYS_DESCR = "1.3.6.1.2.1.1.1.0";
	public static final String OID_SYS_NAME = "1.3.6.1.2.1.1.5.0";
	/** hrDevicePrinter */
	public static final String TYPE_PRINTER = "1.3.6.1.2.1.25.3.1.5";

	public final SnmpDiscovery owner;
	public final DatagramPacket packet;
	public DatagramSocket socket;

	public ResponseThread(SnmpDiscovery owner, DatagramPacket packet)
	{
		this.owner = owner;
		this.packet = packet;
	}

	/**
	 * Closing the socket wakes a receive() blocked in a query.
	 */
	@Override
	public final void interrupt()
	{
		super.interrupt();
		DatagramSocket s = socket;
		if(s != null)
			s.close();
	}

	@Override
	public final void run()
	{
		try
		{
			InetAddress addr = packet.getAddress();
			synchronized(owner.stopped)
			{
				if(owner.stopped[0])
					return;
				socket = new DatagramSocket();
			}
			socket.setSoTimeout(1000);
			String deviceId = owner.queryString(socket, addr, OID_DEVICE_ID);
			String type = owner.queryString(socket, addr, OID_DEVICE_TYPE);
			// A host is a printer when it has a 1284 device id or says its first device is one.
			if(deviceId == null && !TYPE_PRINTER.equals(type))
				return;
			String descr = owner.queryString(socket, addr, OID_DEVICE_DESCR);
			if(descr == null)
				descr = owner.queryString(socket, addr, OID_SYS_DESCR);
			String sysName = owner.queryString(socket, addr, OID_SYS_NAME);

			String mfg = null, mdl = null, cmd = null;
			if(deviceId != null)
			{
				String[] pairs = deviceId.split(";");
				for(int i = 0; i < pairs.length; i++)
				{
					int x = pairs[i].indexOf(':');
					if(x < 0)
						continue;
					String k = pairs[i].substring(0, x).trim();
					String v = pairs[i].substring(x + 1).trim();
					if("MFG".equals(k) || "MANUFACTURER".equals(k))
						mfg = v;
					else if("MDL".equals(k) || "MODEL".equals(k))
						mdl = v;
					else if("CMD".equals(k) || "COMMAND SET".equals(k))
						cmd = v;
				}
			}
			String model = App.findModelName(mfg, mdl);
			if(model == null)
				model = descr != null ? App.clearPrinterModelName(descr) : "";

			String ip = addr.getHostAddress();
			if(addr.getAddress().length != 4)
				ip = "[" + ip + "]";
			String host = sysName != null ? sysName : addr.getHostAddress();

			Printer p = new Printer();
			// The id's service suffix gives raw printing its sort place (Printer.compareTo).
			p.id = "snmp_" + host.replace('.', '-') + "._pdl-datastream._tcp.local.";
			p.host = host;
			p.title = model.length() > 0 ? model : "Network Printer";
			p.model = model;
			p.direct_address = "pdl://" + ip + ":9100";
			p.info_MFG = mfg;
			p.info_MDL = mdl;
			p.info_CMD = cmd;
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
			owner.callback.postToUi(m);
		}
		catch(Exception e)
		{
			synchronized(owner.stopped)
			{
				if(owner.stopped[0])
					return;
			}
			e.printStackTrace();
			App.reportError(null, e);
		}
		finally
		{
			if(socket != null)
				socket.close();
		}
	}
}
