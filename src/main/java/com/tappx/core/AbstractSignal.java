/*
 * Abstract base type with no members, used as a common supertype.
 */
package com.tappx.core;

public abstract class AbstractSignal {
}
