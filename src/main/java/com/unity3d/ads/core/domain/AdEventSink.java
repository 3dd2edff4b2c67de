/*
 * An empty interface; the domain classes accept and store event sinks as this type.
 */
package com.unity3d.ads.core.domain;

public interface AdEventSink {
}
