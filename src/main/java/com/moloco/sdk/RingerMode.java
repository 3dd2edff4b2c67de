/*
 * Lists ringer modes SILENT, VIBRATE and NORMAL with numbers 0, 1 and 2.
 */
package com.moloco.sdk;

public enum RingerMode implements com.google.protobuf.j0 {
    SILENT(0),
    VIBRATE(1),
    NORMAL(2),
    UNRECOGNIZED(-1);
    
    public final int number;

    RingerMode(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED's -1 is never returned; B is called instead.
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        io.ktor.http.m_2.B("Can't get the number of an unknown enum value.");
        return 0;
    }
}
