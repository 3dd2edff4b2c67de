/*
 * Declares an abstract class with no members, so it adds no state or behaviour of its own.
 */
package com.tappx.core;

public abstract class AbstractMarkerB {
}
