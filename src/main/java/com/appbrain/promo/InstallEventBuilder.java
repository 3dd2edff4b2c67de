/*
 * Sets fields of the InstallEvent held in the l0 field b. Each setter calls b() first, then writes
 * the value and ORs the field's presence bit through InstallEvent's static accessors. For example,
 * setPackageName followed by setEventType leaves bitField0_ at 2 | 4 = 6.
 */
package com.appbrain.promo;

import com.appbrain.d.l0;

public final class InstallEventBuilder extends l0 {
    public final void setEventType(EventType eventType) {
        b();
        InstallEvent installEvent = (InstallEvent) this.b;
        // A null held event ends in NullPointerException through throw null, before anything is
        // written.
        if (installEvent == null) {
            throw null;
        }
        // eventType.number is read directly, so a null eventType throws NullPointerException
        // before anything is stored.
        InstallEvent.setEventType(installEvent, eventType.number);
        InstallEvent.setBitField0(installEvent, InstallEvent.getBitField0(installEvent) | 4);
    }

    public final void setEventTimestamp(long timestamp) {
        b();
        InstallEvent installEvent = (InstallEvent) this.b;
        InstallEvent.setBitField0(installEvent, InstallEvent.getBitField0(installEvent) | 8);
        InstallEvent.setEventTimestamp(installEvent, timestamp);
    }

    public final void setFinalInstallState() {
        b();
        InstallEvent installEvent = (InstallEvent) this.b;
        InstallEvent.setBitField0(installEvent, InstallEvent.getBitField0(installEvent) | 128);
        // Takes no argument: the flag can only be switched on, and bit 128 records that it was
        // set.
        InstallEvent.setFinalInstallState(installEvent);
    }

    public final void setEventElapsedRealtime(long elapsedRealtime) {
        b();
        InstallEvent installEvent = (InstallEvent) this.b;
        InstallEvent.setBitField0(installEvent, InstallEvent.getBitField0(installEvent) | 16);
        InstallEvent.setEventElapsedRealtime(installEvent, elapsedRealtime);
    }

    public final void setInstallTimestamp(long timestamp) {
        b();
        InstallEvent installEvent = (InstallEvent) this.b;
        InstallEvent.setBitField0(installEvent, InstallEvent.getBitField0(installEvent) | 256);
        InstallEvent.setInstallTimestamp(installEvent, timestamp);
    }

    public final void setPhone(ClientInfo phone) {
        b();
        InstallEvent installEvent = (InstallEvent) this.b;
        // Only the held event is null-checked here; phone is stored as given, and its bit 1 is set
        // after the value, the reverse of the string setters' order.
        installEvent.getClass();
        InstallEvent.setPhone(installEvent, phone);
        InstallEvent.setBitField0(installEvent, InstallEvent.getBitField0(installEvent) | 1);
    }

    public InstallEventBuilder() {
        super(InstallEvent.getDefaultInstance());
    }

    public final void setEventParam(String eventParam) {
        b();
        InstallEvent installEvent = (InstallEvent) this.b;
        if (installEvent == null) {
            throw null;
        }
        // A null string is rejected here, before either the bit or the value changes;
        // setPackageName and setSuggestParam use the same order.
        eventParam.getClass();
        InstallEvent.setBitField0(installEvent, InstallEvent.getBitField0(installEvent) | 64);
        InstallEvent.setEventParam(installEvent, eventParam);
    }

    public final void setPackageName(String packageName) {
        b();
        InstallEvent installEvent = (InstallEvent) this.b;
        if (installEvent == null) {
            throw null;
        }
        packageName.getClass();
        InstallEvent.setBitField0(installEvent, InstallEvent.getBitField0(installEvent) | 2);
        InstallEvent.setPackageName(installEvent, packageName);
    }

    public final void setSuggestParam(String suggestParam) {
        b();
        InstallEvent installEvent = (InstallEvent) this.b;
        if (installEvent == null) {
            throw null;
        }
        suggestParam.getClass();
        InstallEvent.setBitField0(installEvent, InstallEvent.getBitField0(installEvent) | 32);
        InstallEvent.setSuggestParam(installEvent, suggestParam);
    }
}
