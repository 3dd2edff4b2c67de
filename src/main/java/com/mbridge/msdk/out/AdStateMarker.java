package com.mbridge.msdk.out;

/** Marker interface. */
public interface AdStateMarker {
}
