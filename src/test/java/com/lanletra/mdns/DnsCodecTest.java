package com.lanletra.mdns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.util.List;

import org.junit.Test;

public class DnsCodecTest {
	@Test
	public void questionsShareNameSuffixesByPointer() {
		DnsMessageWriter w = new DnsMessageWriter();
		w.writeQuestion(new DnsQuestion("_ipp._tcp.local.", 12, 1));
		w.writeQuestion(new DnsQuestion("_ipps._tcp.local.", 12, 1));
		DatagramPacket p = w.buildPacket();
		byte[] d = java.util.Arrays.copyOf(p.getData(), p.getLength());
		assertEquals(2, d[5]); // question count
		assertArrayEquals(new byte[] { 4, '_', 'i', 'p', 'p', 4, '_', 't', 'c', 'p', 5, 'l', 'o', 'c', 'a', 'l', 0, 0, 12, 0, 1 },
				java.util.Arrays.copyOfRange(d, 12, 33));
		// second name: its own first label, then a pointer to "_tcp.local" at offset 17
		assertArrayEquals(new byte[] { 5, '_', 'i', 'p', 'p', 's', (byte) 0xC0, 17, 0, 12, 0, 1 }, java.util.Arrays.copyOfRange(d, 33, 45));
		assertEquals(45, d.length);
	}

	private static void name(ByteArrayOutputStream o, String... labels) {
		for (String l : labels) {
			o.write(l.length());
			o.write(l.getBytes(), 0, l.length());
		}
		o.write(0);
	}

	private static void rr(ByteArrayOutputStream o, int type, byte[] data) {
		o.write(0); o.write(type); o.write(0x80); o.write(1); // cache-flush bit set
		o.write(0); o.write(0); o.write(0); o.write(120);
		o.write(0); o.write(data.length);
		o.write(data, 0, data.length);
	}

	@Test
	public void responseRecordsAreRead() throws Exception {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(new byte[] { 0, 0, (byte) 0x84, 0, 0, 0, 0, 1, 0, 0, 0, 3 });
		name(o, "_ipp", "_tcp", "local"); // at 12
		rr(o, 12, new byte[] { 2, 'P', '1', (byte) 0xC0, 12 }); // P1._ipp._tcp.local. ; target at 39
		o.write(new byte[] { (byte) 0xC0, 39 });
		rr(o, 33, new byte[] { 0, 0, 0, 0, 0x02, 0x77, 1, 'h', (byte) 0xC0, 22 }); // port 631, target h.local.
		o.write(new byte[] { (byte) 0xC0, 39 });
		rr(o, 16, new byte[] { 4, 'r', 'p', '=', 'x' });
		o.write(new byte[] { 1, 'h', (byte) 0xC0, 22 });
		rr(o, 1, new byte[] { 127, 0, 0, 1 });
		byte[] d = o.toByteArray();
		DnsPacketIn in = new DnsPacketIn(new DatagramPacket(d, d.length));
		assertTrue(in.isResponse());
		List<DnsRecord> r = in.getAnswers();
		assertEquals(4, r.size());
		assertEquals("_ipp._tcp.local.", r.get(0).name);
		assertEquals("P1._ipp._tcp.local.", ((TargetRecord) r.get(0)).target);
		SrvRecord srv = (SrvRecord) r.get(1);
		assertEquals("P1._ipp._tcp.local.", srv.name);
		assertEquals(631, srv.port);
		assertEquals("h.local.", srv.target);
		assertEquals(1, srv.dnsClass); // without the cache-flush bit
		assertArrayEquals(new byte[] { 4, 'r', 'p', '=', 'x' }, ((TxtRecord) r.get(2)).data);
		assertEquals("127.0.0.1", ((AddressRecord) r.get(3)).address.getHostAddress());
		assertEquals("h.local.", r.get(3).name);
	}

	@Test
	public void queriesAndBrokenPacketsAreToldApart() throws Exception {
		DnsMessageWriter w = new DnsMessageWriter();
		w.writeQuestion(new DnsQuestion("a.local.", 1, 1));
		assertFalse(new DnsPacketIn(w.buildPacket()).isResponse());
		byte[][] bad = {
			{ 0, 0, (byte) 0x84, 0, 0, 0, 0, 1, 0, 0, 0, 0, (byte) 0xC0, 12 }, // name pointing at itself
			{ 0, 0, (byte) 0x84, 0, 0, 0, 0, 1, 0, 0, 0, 0, 5, 'a' }, // label beyond the end
			{ 0, 0, (byte) 0x84, 0, 0, 0, 0, 1 }, // header cut short
		};
		for (byte[] b : bad) {
			try {
				new DnsPacketIn(new DatagramPacket(b, b.length));
				fail("accepted " + java.util.Arrays.toString(b));
			} catch (IOException expected) {
			}
		}
	}
}
