/*
 * Callback with one no-argument action, run through execute.
 */
package com.tappx.core;

public interface Dismissable {
    void execute();
}
