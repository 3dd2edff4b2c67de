package com.lanletra.mdns;

public abstract class DnsRecordKey {
    public final String name;
    public final int type;
    public final int dnsClass;

    public DnsRecordKey(String name, int type, int dnsClass) {
        this.name     = name;
        this.type     = type;
        this.dnsClass = dnsClass & 0x7FFF; // bez flagi cache-flush
    }

    /**
     * Equality and hash use the masked class, so a record with the cache-flush bit set matches a
     * question without it. Names compare without regard to case, as DNS names do.
     */
    public boolean equals(Object o) {
        if (o instanceof DnsRecordKey) {
            DnsRecordKey dk = (DnsRecordKey) o;
            return this.name.equalsIgnoreCase(dk.name)
                    && this.type     == dk.type
                    && this.dnsClass == dk.dnsClass;
        }
        return false;
    }

    public final int hashCode() {
        return name.toLowerCase(java.util.Locale.ROOT).hashCode() + type + dnsClass;
    }
}
