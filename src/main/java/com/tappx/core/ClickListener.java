/*
 * Empty interface. AudioToggleImageView keeps an instance of it as its listener.
 */
package com.tappx.core;

public interface ClickListener {
}
