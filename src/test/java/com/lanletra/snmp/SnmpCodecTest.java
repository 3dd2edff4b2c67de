package com.lanletra.snmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanletra.discovery.SnmpDiscovery;

import java.net.DatagramPacket;
import java.net.InetAddress;

import org.junit.Test;

public class SnmpCodecTest {
	private static byte[] response(int requestId, byte[] oid, byte[] value) {
		byte[] vb = SnmpTlv.encode((byte) 0x30, cat(oid, value));
		byte[] pdu = SnmpTlv.encode((byte) 0xA2, cat(new SnmpInteger(requestId).encode(), new SnmpInteger(0).encode(),
				new SnmpInteger(0).encode(), SnmpTlv.encode((byte) 0x30, vb)));
		SnmpOctetString community = new SnmpOctetString();
		community.value = "public".getBytes();
		return SnmpTlv.encode((byte) 0x30, cat(new SnmpInteger(0).encode(), community.encode(), pdu));
	}

	private static byte[] cat(byte[]... parts) {
		java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
		for (byte[] p : parts) o.write(p, 0, p.length);
		return o.toByteArray();
	}

	private static byte[] oid(String dotted) {
		SnmpOid o = new SnmpOid();
		String[] s = dotted.split("\\.");
		o.value = new long[s.length];
		for (int i = 0; i < s.length; i++) o.value[i] = Long.parseLong(s[i]);
		return o.encode();
	}

	@Test
	public void getRequestEncodesAsBerAndReadsBack() throws Exception {
		DatagramPacket p = SnmpDiscovery.buildRequest("1.3.6.1.4.1.2699.1.2.1.2.1.1.3.1", 300, InetAddress.getLoopbackAddress());
		assertEquals(161, p.getPort());
		byte[] d = p.getData();
		// message SEQUENCE { INTEGER 0, OCTET STRING "public", GetRequest ... }
		assertEquals(0x30, d[0] & 0xFF);
		assertEquals(d.length - 2, d[1]);
		assertArrayEquals(new byte[] { 2, 1, 0, 4, 6, 'p', 'u', 'b', 'l', 'i', 'c', (byte) 0xA0 }, java.util.Arrays.copyOfRange(d, 2, 14));
		// 2699 takes two base-128 bytes: 0x95 0x0B; request id 300 two bytes: 0x01 0x2C
		assertTrue(new String(d, "ISO-8859-1").contains(new String(new byte[] { 6, 15, 0x2B, 6, 1, 4, 1, (byte) 0x95, 0x0B }, "ISO-8859-1")));
		assertTrue(new String(d, "ISO-8859-1").contains(new String(new byte[] { 2, 2, 1, 0x2C }, "ISO-8859-1")));

		SnmpSequence m = new SnmpSequence(SnmpTlv.read(0, d).contents);
		SnmpPdu pdu = (SnmpPdu) m.elements.elementAt(2);
		assertEquals(300, ((SnmpInteger) pdu.elements.elementAt(0)).value.intValue());
		SnmpConstruct vb = (SnmpConstruct) ((SnmpConstruct) pdu.elements.elementAt(3)).elements.elementAt(0);
		assertEquals("1.3.6.1.4.1.2699.1.2.1.2.1.1.3.1", vb.elements.elementAt(0).toString());
		assertTrue(vb.elements.elementAt(1) instanceof SnmpNull);
	}

	@Test
	public void valuesDecodeByTag() throws Exception {
		// negative integer, long-form length, OID with a component above 127, unsigned gauge
		assertEquals("-129", SnmpValue.decode(SnmpTlv.read(0, new SnmpInteger(-129).encode())).toString());
		byte[] longText = new byte[200];
		java.util.Arrays.fill(longText, (byte) 'a');
		SnmpOctetString s = new SnmpOctetString();
		s.value = longText;
		byte[] enc = s.encode();
		assertEquals(0x81, enc[1] & 0xFF);
		assertEquals(new String(longText), SnmpValue.decode(SnmpTlv.read(0, enc)).toString());
		assertEquals("2.999.3", SnmpValue.decode(SnmpTlv.read(0, oid("2.999.3"))).toString());
		assertEquals("4294967295", SnmpValue.decode(SnmpTlv.read(0, new byte[] { 0x42, 4, -1, -1, -1, -1 })).toString());
	}

	@Test
	public void parseResponseMatchesIdAndOid() throws Exception {
		String o = "1.3.6.1.2.1.1.5.0";
		SnmpOctetString name = new SnmpOctetString();
		name.value = "lp1".getBytes();
		byte[] r = response(7, oid(o), name.encode());
		DatagramPacket p = new DatagramPacket(r, r.length);
		assertEquals("lp1", SnmpDiscovery.parseResponse(p, 7, o, false)[0]);
		assertEquals("lp1", SnmpDiscovery.parseResponse(p, 0, o, false)[0]);
		// another request's reply: keep reading
		assertNull(SnmpDiscovery.parseResponse(p, 8, o, false));
		// another OID, noSuchObject and an empty string all give no value
		assertNull(SnmpDiscovery.parseResponse(p, 7, "1.3.6.1.2.1.1.1.0", false)[0]);
		byte[] none = response(7, oid(o), new byte[] { (byte) 0x80, 0 });
		assertNull(SnmpDiscovery.parseResponse(new DatagramPacket(none, none.length), 7, o, false)[0]);
		byte[] empty = response(7, oid(o), new byte[] { 4, 0 });
		assertNull(SnmpDiscovery.parseResponse(new DatagramPacket(empty, empty.length), 7, o, false)[0]);
		assertEquals("", SnmpDiscovery.parseResponse(new DatagramPacket(empty, empty.length), 7, o, true)[0]);
	}

	@Test
	public void malformedMessagesAreRejected() {
		byte[][] bad = {
			{ 0x30, 3, 2, 1, 0 }, // one element
			{ 0x30, 10, 2, 1, 0 }, // length beyond the data
			{ 0x30, 6, 4, 1, 'x', 4, 1, 'y' }, // version is no integer
		};
		for (byte[] b : bad) {
			try {
				SnmpDiscovery.parseResponse(new DatagramPacket(b, b.length), 0, "1.3", false);
				fail("accepted " + java.util.Arrays.toString(b));
			} catch (SnmpException expected) {
			}
		}
	}
}
