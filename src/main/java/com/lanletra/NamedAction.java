/*
 * Pairs label and detail text with an action that subclasses supply through execute.
 */
package com.lanletra;

public abstract class NamedAction {
    public final String detail;
    public final String label;

    public abstract void execute();

    public NamedAction(String label, String detail) {
        this.label = label;
        this.detail = detail;
    }
}
