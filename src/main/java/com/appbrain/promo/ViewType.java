/*
 * View kinds numbered 0, 1, 3 and 4; a() gives each constant's number and forNumber maps a number
 * back to its constant.
 */
package com.appbrain.promo;

public enum ViewType implements com.appbrain.d.p0 {
    DIALOG(0),
    SLIDER(1),
    NOTIFICATION(3),
    WEB_VIEW(4);
    
    public final int number;

    private ViewType(int i) {
        this.number = i;
    }

    @Override
    public final int a() {
        return this.number;
    }

    /**
     * The number 2 is unassigned, so it returns null, as does any other unmatched value; callers
     * must check the result for null.
     */
    public static ViewType forNumber(int i) {
        if (i == 0) {
            return DIALOG;
        }
        if (i == 1) {
            return SLIDER;
        }
        if (i == 3) {
            return NOTIFICATION;
        }
        if (i != 4) {
            return null;
        }
        return WEB_VIEW;
    }
}
