/*
 * Picks one of two ad controller kinds by a type byte fixed at construction. 0 means
 * EventAdController, which accepts AdEventA entries; any other value means WebAdController, which
 * accepts WebAdEntry entries. So create and accepts always agree for a given instance.
 */
package com.tappx.core;

public final class HandlerFactory implements ControllerFactory {
    public final byte type;

    public final AdContext context;

    public HandlerFactory(AdContext context, byte type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final AdController create() {
        switch (this.type) {
            case 0:
                return new EventAdController(this.context);
            default:
                return new WebAdController(this.context);
        }
    }

    @Override
    public final boolean accepts(AdEntry entry) {
        switch (this.type) {
            case 0:
                return entry instanceof AdEventA;
            default:
                return entry instanceof WebAdEntry;
        }
    }

}
