/*
 * Record data holding priority, weight, port and target host; equalsData requires all four to
 * match, with the target compared case-sensitively by String.equals.
 */
package com.lanletra.mdns;

public final class SrvRecord extends DnsRecord {
    public int    priority;
    public int    weight;
    public int    port;
    public String target;

    public SrvRecord(String name, int type, int dnsClass) {
        super(name, type, dnsClass);
    }

    public final boolean equalsData(DnsRecord dnsRecord) {
        SrvRecord sr = (SrvRecord) dnsRecord;
        return this.priority == sr.priority
                && this.weight   == sr.weight
                && this.port     == sr.port
                && this.target.equals(sr.target);
    }
}
