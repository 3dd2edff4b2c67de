/*
 * Message holding new and old item ids (e5) and a replacement mode. The static setters record each
 * field's presence in bitField0_: 1 for the new id, 2 for the old id, 4 for the mode. e serves
 * numbered requests: a descriptor listing the field names plus n_2.m, a fresh instance, an f6
 * around the default, or the default itself. s casts the default's e(5) to f6.
 */
package com.android.billingclient;

public final class n6 extends m3 {
    public static final int c = 1;
    public static final int d = 2;
    public static final int e = 3;
    private static final n6 DEFAULT_INSTANCE = new n6();
    private int bitField0_;
    private e5 newItemId_;
    private e5 oldItemId_;
    private int replacementMode_;

    static {
        m3.h(n6.class, DEFAULT_INSTANCE);
    }

    // Accepts modes 1..9 and stores them zero-based.
    public static void p(n6 info, int mode) {
        // getClass() fails fast with NullPointerException when info is null.
        info.getClass();
        int value = 1;
        if (mode != 1) {
            value = 2;
            if (mode != 2) {
                value = 3;
                if (mode != 3) {
                    value = 4;
                    if (mode != 4) {
                        value = 5;
                        if (mode != 5) {
                            value = 6;
                            if (mode != 6) {
                                value = 7;
                                if (mode != 7) {
                                    value = 8;
                                    if (mode != 8) {
                                        if (mode == 9) {
                                            value = 9;
                                        } else {
                                            throw null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Stored zero-based: mode 5 becomes 4 and sets bit 4. A mode outside 1..9 reaches throw
        // null, which raises NullPointerException before anything is written.
        info.replacementMode_ = value - 1;
        info.bitField0_ |= 4;
    }

    public static void q(n6 info, e5 oldItemId) {
        info.getClass();
        info.oldItemId_ = oldItemId;
        info.bitField0_ |= 2;
    }

    public static void r(n6 info, e5 newItemId) {
        info.getClass();
        info.newItemId_ = newItemId;
        info.bitField0_ |= 1;
    }

    public static f6 s() {
        return (f6) DEFAULT_INSTANCE.e(5);
    }

    @Override
    public final Object e(int i6) {
        int method = p5.M(i6);
        if (method == 2) {
            // n_2.m follows the field names in the descriptor's object list.
            return new l1(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "newItemId_", "oldItemId_", "replacementMode_", n_2.m});
        }
        if (method == 3) {
            return new n6();
        }
        if (method == 4) {
            return new f6(DEFAULT_INSTANCE);
        }
        if (method == 5) {
            return DEFAULT_INSTANCE;
        }
        if (method != 6) {
            return null;
        }
        return m3.j(n6.class);
    }
}
