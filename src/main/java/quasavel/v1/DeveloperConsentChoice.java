/*
 * Protobuf enum for a developer consent choice with wire numbers 0 to 2, plus UNRECOGNIZED for
 * values outside that set.
 */
package quasavel.v1;

import com.google.protobuf.Internal;

public enum DeveloperConsentChoice implements Internal.EnumLite {
    DEVELOPER_CONSENT_CHOICE_UNSPECIFIED(0),
    DEVELOPER_CONSENT_CHOICE_TRUE(1),
    DEVELOPER_CONSENT_CHOICE_FALSE(2),
    UNRECOGNIZED(-1);
    
    public final int number;

    private DeveloperConsentChoice(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no valid wire number, so it goes to the error call below and yields 0
        // only if that call returns.
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        io.bidmachine.media3.extractor.ts.a_2.u("Can't get the number of an unknown enum value.");
        return 0;
    }
}
