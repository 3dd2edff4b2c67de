/*
 * Defines the platforms a message can carry, each tied to its wire number, and hands that number
 * back through getNumber, except for UNRECOGNIZED, which holds -1 and is refused.
 */
package quasavel.v1;

public enum Platform implements com.google.protobuf.j0 {
    PLATFORM_UNSPECIFIED(0),
    PLATFORM_ANDROID(1),
    PLATFORM_IOS(2),
    PLATFORM_WEB(3),
    UNRECOGNIZED(-1);

    public final int number;

    Platform(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        // For UNRECOGNIZED the message goes to a helper instead; the 0 below is returned only if
        // that call comes back.
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        io.bidmachine.media3.extractor.ts.a_2.u("Can't get the number of an unknown enum value.");
        return 0;
    }
}
