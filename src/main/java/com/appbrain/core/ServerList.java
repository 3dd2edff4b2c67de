/*
 * An immutable host-list configuration copied from ServerListBuilder. toString resolves the
 * current first host from serverPrefs: an override entry wins when it is present; otherwise it
 * uses the hosts entry or defaultHosts, with each item combined with the fallback entry or
 * fallbackHosts. Reading serverPrefs can block in getPrefs while initialization is still running.
 */
package com.appbrain.core;

import java.util.ArrayList;
import java.util.List;

public final class ServerList {
    public final String defaultHosts;
    public final boolean enabled;
    public final String fallbackHosts;
    public final String fallbackKey;
    public final String hostsKey;
    public final String overrideKey;
    public final int version;

    public ServerList(ServerListBuilder builder) {
        this.defaultHosts = builder.defaultHosts;
        this.fallbackHosts = builder.fallbackHosts;
        this.version = builder.version;
        this.enabled = builder.enabled;
        this.hostsKey = builder.hostsKey;
        this.fallbackKey = builder.fallbackKey;
        this.overrideKey = builder.overrideKey;
    }

    /**
     * Splits on commas and, when str2 is not null, combines each item with str2 through d_2.o. An
     * empty string still yields one element, so "a,b" gives two items and "" gives [""].
     */
    public final ArrayList parseList(String str, String str2) {
        String[] split = str.split(",");
        ArrayList arrayList = new ArrayList(split.length);
        for (String item : split) {
            if (str2 != null) {
                item = androidx.core.provider.d_2.o(item, str2);
            }
            arrayList.add(item);
        }
        return arrayList;
    }

    @Override
    public final String toString() {
        String str = this.overrideKey;
        str = str == null ? null : Bootstrap.instance.serverPrefs.getPrefs().getString(str, null);
        // Override values are used as they are, without the fallback; only the first parsed item
        // is returned.
        List arrayList = str != null ? parseList(str, null) : parseList(this.hostsKey != null ? Bootstrap.instance.serverPrefs.getPrefs().getString(this.hostsKey, this.defaultHosts) : this.defaultHosts, this.fallbackKey != null ? Bootstrap.instance.serverPrefs.getPrefs().getString(this.fallbackKey, this.fallbackHosts) : this.fallbackHosts);
        return (String) arrayList.get(0);
    }
}
