/*
 * Empty abstract base with only a public no-argument constructor and no members.
 */
package com.tappx.core;

public abstract class BaseComponent {
    public BaseComponent() {
    }
}
