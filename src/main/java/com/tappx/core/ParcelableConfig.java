/*
 * Parcelable settings bundle. writeToParcel writes code, enabled, transition, delay, duration,
 * skippable, closeable, orientation and payload in that order, with the transition and orientation
 * ints written as names or null. Any reader of the parcel has to consume the fields in this same
 * order.
 */
package com.tappx.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.id3.b_2;

public final class ParcelableConfig implements Parcelable {
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new b_2((byte) 17);
    public boolean closeable;
    public int code;
    public int delay;
    public boolean enabled;
    public int orientation;
    public SerializablePayload payload;
    public boolean skippable;
    public int duration;
    public int transitionType;
    /**
     * The default constructor selects transition 1, which is written as "NONE". The marker
     * constructor leaves it at 0, which is written as null.
     */
    public ParcelableConfig() {
        transitionType = 1;
    }
    public ParcelableConfig(int marker) {
    }
    @Override
    public final int describeContents() {
        return 0;
    }
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.code);
        // Booleans are written as one byte: 1 for true, 0 for false.
        out.writeByte((byte) (this.enabled ? 1 : 0));
        String transitionName;
        if (this.transitionType == 0) {
            transitionName = null;
        } else {
            // Values 1 to 6 map to names; for example, 3 writes "FROM_LEFT". Any other non-zero
            // value reaches throw null, which raises a NullPointerException.
            switch (transitionType) {
                case 1: {
                    transitionName = "NONE";
                    break;
                }
                case 2: {
                    transitionName = "FROM_RIGHT";
                    break;
                }
                case 3: {
                    transitionName = "FROM_LEFT";
                    break;
                }
                case 4: {
                    transitionName = "FROM_LEFT_BOUNCE";
                    break;
                }
                case 5: {
                    transitionName = "FROM_RIGHT_BOUNCE";
                    break;
                }
                case 6: {
                    transitionName = "RANDOM";
                    break;
                }
                default: throw null;
            }
        }
        out.writeString(transitionName);
        out.writeInt(this.delay);
        out.writeInt(this.duration);
        out.writeByte((byte)(this.skippable ? 1 : 0));
        out.writeByte((byte)(this.closeable ? 1 : 0));
        String orientationName;
        // Orientation 0 writes null and 1 to 3 write a name; any other value throws the same way.
        switch (this.orientation) {
            case 0: {
                orientationName = null;
                break;
            }
            case 1: {
                orientationName = "ANY";
                break;
            }
            case 2: {
                orientationName = "PORTRAIT";
                break;
            }
            case 3: {
                orientationName = "LANDSCAPE";
                break;
            }
            default: throw null;
        }
        out.writeString(orientationName);
        out.writeSerializable(payload);
    }
}
