/*
 * Empty final class; it declares no state or behaviour.
 */
package com.unity3d.ads.core.domain.events;

public final class EventRecorder {
}
