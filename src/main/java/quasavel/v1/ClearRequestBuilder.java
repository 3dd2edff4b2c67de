/*
 * Builder for ClearRequest messages whose only mutator calls copyOnWrite and then clears the
 * request field on the builder's own instance, so the message passed to the constructor is left
 * unchanged.
 */
package quasavel.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClearRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void clearRequest() {
        copyOnWrite();
        ((ClearRequest) this.instance).clearRequest();
    }

    public ClearRequestBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
