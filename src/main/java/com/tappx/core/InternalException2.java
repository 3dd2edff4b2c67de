/*
 * Checked exception that adds no fields or message beyond those of Exception.
 */
package com.tappx.core;

public final class InternalException2 extends Exception {}
