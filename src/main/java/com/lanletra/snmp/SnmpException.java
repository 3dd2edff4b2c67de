package com.lanletra.snmp;

/** A malformed or unexpected SNMP message or value. */
public class SnmpException extends Exception {
	public SnmpException(String message) {
		super(message);
	}
}
