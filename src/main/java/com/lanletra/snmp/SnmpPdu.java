package com.lanletra.snmp;

/** An SNMP PDU: request id, error status, error index and the variable bindings. */
public class SnmpPdu extends SnmpConstruct {
	public SnmpPdu() {
		tag = (byte) 0xA0;
	}

	public SnmpPdu(byte[] contents) throws SnmpException {
		super(contents);
		tag = (byte) 0xA0;
	}
}
