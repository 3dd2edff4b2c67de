/*
 * Base for a unit of work that carries a fixed title and subtitle and leaves what it does to the
 * execute implementation.
 */
package com.lanletra;

public abstract class AbstractTask {

    public final String title;
    public final String subtitle;

    public AbstractTask(final String title, final String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void execute();
}
