package com.lanletra.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.support.v4.media.session.b_2;

import com.lanletra.core.Printer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.printer.MdnsResponder;
import standin.printer.SnmpAgent;

@RunWith(RobolectricTestRunner.class)
public class WifiSearchTest {
	static final class Recorder extends b_2 {
		final List<Integer> what = new ArrayList<Integer>();

		Recorder() {
			super(0);
		}

		@Override
		public void a0(Message msg) {
			what.add(msg.what);
		}
	}

	/** Runs the search until it has found a printer, then stops it and waits for its end message. */
	private static void runUntil(Thread search, java.util.Vector printers, Runnable cancel, Recorder r) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		boolean cancelled = false;
		while (System.currentTimeMillis() < end && (search.isAlive() || !r.what.contains(4))) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!cancelled && !printers.isEmpty()) {
				Thread.sleep(300);
				cancel.run();
				cancelled = true;
			}
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mdnsFindsTheStandInPrinter() throws Exception {
		MdnsResponder.start();
		Recorder r = new Recorder();
		CloudDiscovery d = new CloudDiscovery(4000, null, null, r, (byte) 0);
		d.start();
		runUntil(d, d.printers, d::cancel, r);
		assertEquals(1, d.printers.size());
		Printer p = (Printer) d.printers.get(0);
		assertEquals(MdnsResponder.INSTANCE, p.id);
		assertEquals("ipp://127.0.0.1:" + MdnsResponder.ippPort() + "/ipp/print", p.direct_address);
		assertEquals("Stand-in Printer", p.title);
		assertEquals("standin", p.host);
		assertEquals("Standin", p.info_MFG);
		assertEquals(Integer.valueOf(1), r.what.get(0));
		assertTrue(r.what.contains(2));
		assertEquals(Integer.valueOf(4), r.what.get(r.what.size() - 1));
		assertTrue(d.isDone());
	}

	@Test
	public void snmpFindsTheStandInPrinter() throws Exception {
		SnmpAgent.start();
		Recorder r = new Recorder();
		SnmpDiscovery d = new SnmpDiscovery(4000, null, null, r);
		d.start();
		runUntil(d, d.printers, d::cancel, r);
		assertEquals(1, d.printers.size());
		Printer p = (Printer) d.printers.get(0);
		assertEquals("pdl://127.0.0.1:9100", p.direct_address);
		assertEquals("Standin LaserJet 100", p.title);
		assertEquals("snmp-standin", p.host);
		assertEquals("PCL,PS", p.info_CMD);
		assertTrue(p.id.startsWith("snmp_"));
		assertEquals(Integer.valueOf(4), r.what.get(r.what.size() - 1));
	}
}
