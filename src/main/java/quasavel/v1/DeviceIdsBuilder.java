/*
 * Builder for DeviceIds. The two getters read the current instance without copying, and the four
 * setters call copyOnWrite before delegating, so the message passed to the constructor stays
 * unchanged. The advertising and open tracking IDs take a g_2 value, while fid and appset ID take
 * strings.
 */
package quasavel.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.g_2;

public final class DeviceIdsBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final String getAppsetId() {
        return ((DeviceIds) this.instance).getAppsetId();
    }

    public final String getFid() {
        return ((DeviceIds) this.instance).getFid();
    }

    public final void setAdvertisingId(g_2 value) {
        copyOnWrite();
        ((DeviceIds) this.instance).setAdvertisingId(value);
    }

    public final void setAppsetId(String value) {
        // The target setter also ORs bit 2 into bitField0_, marking the field as set even for an
        // empty string.
        copyOnWrite();
        ((DeviceIds) this.instance).setAppsetId(value);
    }

    public final void setFid(String value) {
        copyOnWrite();
        ((DeviceIds) this.instance).setFid(value);
    }

    public final void setOpenAdvertisingTrackingId(g_2 value) {
        copyOnWrite();
        ((DeviceIds) this.instance).setOpenAdvertisingTrackingId(value);
    }

    public DeviceIdsBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
