/*
 * Mutable builder for ClientInfo messages that forwards each set and clear call to the wrapped
 * ClientInfo instance. Every mutating method calls copyOnWrite first, so the message given to the
 * constructor is copied before the first change, while getSourceType reads the current instance
 * directly and copies nothing.
 */
package quasavel.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClientInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * Reads without copyOnWrite, so it reflects any values already set on this builder.
     */
    public final SourceType getSourceType() {
        return ((ClientInfo) this.instance).getSourceType();
    }

    public final void setSessionId(String value) {
        // copyOnWrite must come before the write; otherwise the setter could change a message that
        // is still shared or already built.
        copyOnWrite();
        ((ClientInfo) this.instance).setSessionId(value);
    }

    public final void setUserAgent(String value) {
        copyOnWrite();
        ((ClientInfo) this.instance).setUserAgent(value);
    }

    public final void setLocale(String value) {
        copyOnWrite();
        ((ClientInfo) this.instance).setLocale(value);
    }

    public final void setAppVersion(String value) {
        copyOnWrite();
        ((ClientInfo) this.instance).setAppVersion(value);
    }

    public final void setPackageName(String value) {
        copyOnWrite();
        ((ClientInfo) this.instance).setPackageName(value);
    }

    public final void setSourceType(SourceType value) {
        copyOnWrite();
        ((ClientInfo) this.instance).setSourceType(value);
    }

    public final void setBundleId(String value) {
        copyOnWrite();
        ((ClientInfo) this.instance).setBundleId(value);
    }

    public final void setDeviceModel(String value) {
        copyOnWrite();
        ((ClientInfo) this.instance).setDeviceModel(value);
    }

    public final void clearSessionId() {
        copyOnWrite();
        ((ClientInfo) this.instance).clearSessionId();
    }

    public final void clearUserAgent() {
        copyOnWrite();
        ((ClientInfo) this.instance).clearUserAgent();
    }

    public final void clearLocale() {
        copyOnWrite();
        ((ClientInfo) this.instance).clearLocale();
    }

    public final void setExtraBytes(ByteString value) {
        copyOnWrite();
        ((ClientInfo) this.instance).setExtraBytes(value);
    }

    /**
     * The given message becomes the starting instance and is copied on the first set or clear
     * call.
     */
    public ClientInfoBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
