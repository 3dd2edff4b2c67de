/*
 * A record whose data is a raw byte array; equalsData counts two records as equal when their
 * lengths match and every byte matches, scanning from the last byte down.
 */
package com.lanletra.mdns;

public final class TxtRecord extends DnsRecord {
    public byte[] data;

    public TxtRecord(String name, int type, int dnsClass) {
        super(name, type, dnsClass);
    }

    public final boolean equalsData(DnsRecord dnsRecord) {
        TxtRecord tr = (TxtRecord) dnsRecord;
        if (tr.data.length == this.data.length) {
            int i = this.data.length;
            while (i-- > 0) {
                if (tr.data[i] != this.data[i]) return false;
            }
            return true;
        }
        return false;
    }
}
