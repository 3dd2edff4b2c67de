package com.mbridge.msdk.out;

/** Marker interface. */
public interface AdMarker {
}
