/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package com.mbridge.msdk.advanced.middle;

public abstract class a_2 {}
