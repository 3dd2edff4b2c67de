package com.lanletra.snmp;

import java.io.ByteArrayOutputStream;

/** An SNMP OBJECT IDENTIFIER (tag 6). */
public class SnmpOid extends SnmpValue {
	public long[] value = new long[0];

	public SnmpOid() {
		tag = 0x06;
	}

	public static SnmpOid decode(byte[] contents) throws SnmpException {
		if (contents.length == 0)
			throw new SnmpException("Empty object identifier");
		long[] parts = new long[contents.length + 1];
		int n = 0;
		long v = 0;
		for (int i = 0; i < contents.length; i++) {
			v = (v << 7) | (contents[i] & 0x7F);
			if ((contents[i] & 0x80) == 0) {
				// The first subidentifier holds the first two components.
				if (n == 0) {
					long first = v < 80 ? v / 40 : 2;
					parts[n++] = first;
					parts[n++] = v - first * 40;
				} else
					parts[n++] = v;
				v = 0;
			}
		}
		SnmpOid oid = new SnmpOid();
		oid.value = new long[n];
		System.arraycopy(parts, 0, oid.value, 0, n);
		return oid;
	}

	@Override
	public byte[] encode() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = value.length < 2 ? 0 : 1; i < value.length; i++) {
			long v = i == 1 ? value[0] * 40 + value[1] : value[i];
			if (value.length == 1)
				v = value[0] * 40;
			int groups = 1;
			for (long t = v >>> 7; t != 0; t >>>= 7)
				groups++;
			for (int g = groups - 1; g > 0; g--)
				out.write((int) (((v >>> (7 * g)) & 0x7F) | 0x80));
			out.write((int) (v & 0x7F));
		}
		return SnmpTlv.encode(tag, out.toByteArray());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < value.length; i++)
			sb.append(i == 0 ? "" : ".").append(value[i]);
		return sb.toString();
	}
}
