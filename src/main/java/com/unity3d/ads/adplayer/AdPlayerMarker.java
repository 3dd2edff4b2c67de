/*
 * Marker type with no members; implementing it adds no behaviour.
 */
package com.unity3d.ads.adplayer;

public interface AdPlayerMarker {
}
