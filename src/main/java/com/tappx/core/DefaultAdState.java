/*
 * Final subclass of ConfigBase that adds no members of its own.
 */
package com.tappx.core;

public final class DefaultAdState extends ConfigBase {
}
