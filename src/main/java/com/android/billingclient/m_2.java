/*
 * Message with a choice screen type and an external-link flag, read through p and r. e answers
 * numbered requests after p5.M maps the code: a descriptor built from the field names, a new
 * instance, an o_2 around the default, the default itself, or m3.j of this class. Any other code
 * gives null.
 */
package com.android.billingclient;

public final class m_2 extends m3 {
    public static final int c = 1;
    public static final int d = 2;
    private static final m_2 DEFAULT_INSTANCE = new m_2();
    private int bitField0_;
    private int choiceScreenType_;
    private boolean isExternalLinkAvailable_;

    static {
        // Registers the default instance with m3 for this class at load time.
        m3.h(m_2.class, DEFAULT_INSTANCE);
    }

    public static m_2 q() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object e(int i6) {
        int method = p5.M(i6);
        if (method == 2) {
            return new l1(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "choiceScreenType_", "isExternalLinkAvailable_"});
        }
        if (method == 3) {
            return new m_2();
        }
        if (method == 4) {
            return new o_2(DEFAULT_INSTANCE);
        }
        if (method == 5) {
            return DEFAULT_INSTANCE;
        }
        if (method != 6) {
            return null;
        }
        return m3.j(m_2.class);
    }

    // Maps the stored type 0..2 to 1..3; any other stored value yields 4.
    public final int p() {
        int stored = this.choiceScreenType_;
        int type = 1;
        if (stored != 0) {
            type = 2;
            if (stored != 1) {
                type = 3;
                if (stored != 2) {
                    type = 0;
                }
            }
        }
        // E.g. stored 1 yields 2, and stored 7 yields 4.
        if (type == 0) {
            return 4;
        }
        return type;
    }

    public final boolean r() {
        return this.isExternalLinkAvailable_;
    }
}
