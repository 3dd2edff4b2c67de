package com.lanletra.core;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/** The order in which one device's services are offered: the first becomes the listed printer. */
public class PrinterOrderTest {
	private static Printer p(String id, String address) {
		Printer p = new Printer();
		p.id = id;
		p.direct_address = address;
		return p;
	}

	@Test
	public void servicesSortBySearchProtocolAndFamily() {
		Printer ipp6 = p("P._ipp._tcp.local.", "ipp://[fe80::1]:631/ipp");
		Printer ipp = p("P._ipp._tcp.local.", "ipp://10.0.0.5:631/ipp");
		Printer ipps = p("P._ipps._tcp.local.", "ipps://10.0.0.5:631/ipp");
		Printer lpd = p("P._printer._tcp.local.", "lpd://10.0.0.5:515/q");
		Printer raw = p("P._pdl-datastream._tcp.local.", "pdl://10.0.0.5:9100");
		Printer snmp = p("snmp_p._pdl-datastream._tcp.local.", "pdl://10.0.0.5:9100");
		Printer bjnp = p("bjnp_p._canon-bjnp1._tcp.local.", "bjnp://10.0.0.5:8611");
		Vector<Printer> v = new Vector<Printer>(Arrays.asList(ipp6, lpd, ipp, bjnp, ipps, snmp, raw));
		Collections.sort(v);
		assertEquals(Arrays.asList(raw, snmp, bjnp, ipps, ipp, lpd, ipp6), v);
	}
}
