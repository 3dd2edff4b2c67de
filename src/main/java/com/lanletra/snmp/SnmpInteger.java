package com.lanletra.snmp;

import java.math.BigInteger;

/** An SNMP INTEGER (tag 2), or a counter, gauge or time value. */
public class SnmpInteger extends SnmpValue {
	public BigInteger value;

	public SnmpInteger(long value) {
		tag = 0x02;
		this.value = BigInteger.valueOf(value);
	}

	@Override
	public byte[] encode() {
		byte[] b = value.toByteArray();
		// Unsigned application types drop the sign byte BigInteger adds.
		if (tag != 0x02 && b.length > 1 && b[0] == 0) {
			byte[] c = new byte[b.length - 1];
			System.arraycopy(b, 1, c, 0, c.length);
			b = c;
		}
		return SnmpTlv.encode(tag, b);
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
