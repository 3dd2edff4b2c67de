/*
 * Event kinds numbered 3 through 10, with nothing below 3; a() returns each constant's number.
 */
package com.appbrain.promo;

public enum EventType implements com.appbrain.d.p0 {
    CLICK(3),
    INSTALL(4),
    UNINSTALL(5),
    FINAL_CHECK(6),
    INVALID_URL(7),
    INTERNAL_LOG(8),
    CANCELED_CLICK(9),
    VALID_URL(10);
    
    public final int number;

    private EventType(int i) {
        this.number = i;
    }

    @Override
    public final int a() {
        return this.number;
    }
}
