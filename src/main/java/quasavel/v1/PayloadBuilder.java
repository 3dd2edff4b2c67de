/*
 * Builder whose only setter calls copyOnWrite on the wrapped PayloadMessage and then stores the
 * given Payload in it, so the constructor's message stays unchanged.
 */
package quasavel.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PayloadBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setPayload(Payload value) {
        copyOnWrite();
        ((PayloadMessage) this.instance).setPayload(value);
    }

    public PayloadBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
