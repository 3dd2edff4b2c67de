/*
 * Accepts an int only if it equals the number of an EventType constant, that is 3 to 10; one
 * shared INSTANCE serves all callers.
 */
package com.appbrain.promo;

public final class EventTypeVerifier implements com.appbrain.d.q0 {
    public static final EventTypeVerifier INSTANCE = new EventTypeVerifier();

    @Override // com.appbrain.d.q0
    public final boolean a(int i) {
        EventType eventType;
        // The switch repeats EventType's numbers by hand, so a new EventType constant needs a
        // matching case here. The values 0, 1 and 2, negative values and anything above 10 all
        // return false.
        switch (i) {
            case 3:
                eventType = EventType.CLICK;
                break;
            case 4:
                eventType = EventType.INSTALL;
                break;
            case 5:
                eventType = EventType.UNINSTALL;
                break;
            case 6:
                eventType = EventType.FINAL_CHECK;
                break;
            case 7:
                eventType = EventType.INVALID_URL;
                break;
            case 8:
                eventType = EventType.INTERNAL_LOG;
                break;
            case 9:
                eventType = EventType.CANCELED_CLICK;
                break;
            case 10:
                eventType = EventType.VALID_URL;
                break;
            default:
                eventType = null;
                break;
        }
        return eventType != null;
    }
}
