package com.lanletra.snmp;

/** An SNMP NULL (tag 5); also noSuchObject, noSuchInstance and endOfMibView. */
public class SnmpNull extends SnmpValue {
	public SnmpNull() {
		tag = 0x05;
	}

	@Override
	public byte[] encode() {
		return new byte[] { tag, 0 };
	}

	@Override
	public String toString() {
		return "Null";
	}
}
