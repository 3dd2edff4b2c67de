package quasavel.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.b0;

public final class ErrorResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ErrorResponse DEFAULT_INSTANCE;
    public static final int ERROR_CODE_FIELD_NUMBER = 3;
    public static final int ERROR_TEXT_FIELD_NUMBER = 2;
    public static final int ERROR_TOKEN_FIELD_NUMBER = 4;
    private static volatile Parser PARSER;
    private int errorCode_;
    private String errorText_ = "";
    private ByteString errorToken_;

    static {
        ErrorResponse errorResponse = new ErrorResponse();
        DEFAULT_INSTANCE = errorResponse;
        GeneratedMessageLite.registerDefaultInstance(ErrorResponse.class, errorResponse);
    }

    public ErrorResponse() {
        ByteString errorToken_ = ByteString.EMPTY;
        this.errorToken_ = errorToken_;
    }

    public static final ErrorResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final ErrorResponseBuilder newBuilder() {
        return (ErrorResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0002\u0004\u0003\0\0\0\u0002\u0208\u0003\f\u0004\n", new Object[]{"errorText_", "errorCode_", "errorToken_"});
            case 3:
                return new ErrorResponse();
            case 4:
                return new ErrorResponseBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation of the shared parser
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ErrorResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new b0();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                com.amazon.b.a.a.f.q();
                return null;
        }
    }

    public final ErrorCode getErrorCode() {
        ErrorCode errorCode = ErrorCode.forNumber(this.errorCode_);
        if (errorCode == null) {
            errorCode = ErrorCode.UNRECOGNIZED;
        }
        return errorCode;
    }

    public final String getErrorText() {
        return this.errorText_;
    }

    public final ByteString getErrorToken() {
        return this.errorToken_;
    }

    public final void setParseErrorText() {
        this.errorText_ = "ERROR: Could not parse response from gateway service";
    }
}
