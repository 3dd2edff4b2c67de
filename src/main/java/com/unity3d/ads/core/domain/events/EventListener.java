/*
 * Empty final class; SessionEventStateHolder keeps one as its listener.
 */
package com.unity3d.ads.core.domain.events;

public final class EventListener {
}
