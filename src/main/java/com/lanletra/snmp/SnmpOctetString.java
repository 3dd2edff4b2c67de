package com.lanletra.snmp;

/** An SNMP OCTET STRING (tag 4). */
public class SnmpOctetString extends SnmpValue {
	public byte[] value = new byte[0];

	public SnmpOctetString() {
		tag = 0x04;
	}

	@Override
	public byte[] encode() {
		return SnmpTlv.encode(tag, value);
	}

	@Override
	public String toString() {
		// An IpAddress (0x40) prints dotted; everything else as text.
		if (tag == 0x40 && value.length == 4)
			return (value[0] & 0xFF) + "." + (value[1] & 0xFF) + "." + (value[2] & 0xFF) + "." + (value[3] & 0xFF);
		return new String(value, java.nio.charset.StandardCharsets.UTF_8);
	}
}
