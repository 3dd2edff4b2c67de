/*
 * Protobuf-lite message with no fields. A static block creates the single default instance and
 * registers it with GeneratedMessageLite, and dynamicMethod then answers the runtime's requests by
 * ordinal, handing out that default, fresh instances, builders, the message schema and a lazily
 * made shared parser.
 */
package quasavel.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.b0;

public final class EmptyMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final EmptyMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        EmptyMessage emptyMessage = new EmptyMessage();
        DEFAULT_INSTANCE = emptyMessage;
        GeneratedMessageLite.registerDefaultInstance(EmptyMessage.class, emptyMessage);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                // Case 0 returns 1, reporting the message as initialized, since it has no required
                // fields.
                return Byte.valueOf((byte) 1);
            case 1:
                // Case 1 is a request to store that state; nothing is kept, so null is returned.
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case 3:
                return new EmptyMessage();
            case 4:
                return new EmptyMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation of the shared parser
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (EmptyMessage.class) {
                        // Re-read inside the lock so two threads racing past the first check
                        // create only one parser; the volatile field publishes it.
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
}
