/*
 * Builder for Response messages in which each of the nine setters calls copyOnWrite and then
 * forwards one value (IDs, status, error, body, version, token or metadata) to the wrapped
 * Response, so the message passed to the constructor is not changed. It offers no getters or clear
 * methods, so values can only be set or overwritten.
 */
package quasavel.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ResponseBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setRequestId(ByteString value) {
        copyOnWrite();
        ((Response) this.instance).setRequestId(value);
    }

    public final void setResponseId(ByteString value) {
        copyOnWrite();
        ((Response) this.instance).setResponseId(value);
    }

    public final void setStatusCode(int i) {
        copyOnWrite();
        ((Response) this.instance).setStatusCode(i);
    }

    public final void setStatus(ResponseStatus value) {
        copyOnWrite();
        ((Response) this.instance).setStatus(value);
    }

    /**
     * The ErrorResponse is passed as a whole message, so it has to be built first, for example
     * through ErrorResponse.newBuilder().
     */
    public final void setError(ErrorResponse errorResponse) {
        copyOnWrite();
        ((Response) this.instance).setError(errorResponse);
    }

    public final void setBody(ByteString value) {
        copyOnWrite();
        ((Response) this.instance).setBody(value);
    }

    public final void setVersion(int i) {
        copyOnWrite();
        ((Response) this.instance).setVersion(i);
    }

    public final void setToken(ByteString value) {
        copyOnWrite();
        ((Response) this.instance).setToken(value);
    }

    public final void setMetadata(ResponseMetadata value) {
        copyOnWrite();
        ((Response) this.instance).setMetadata(value);
    }

    public ResponseBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
