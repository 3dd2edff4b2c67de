/*
 * Abstract checked exception that adds no members of its own.
 */
package com.tappx.core;

public abstract class AdFailure extends Exception {

}
