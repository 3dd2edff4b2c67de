package com.lanletra;

/**
 * A keyed, labelled entry whose action runs through execute().
 */
public abstract class StoreOption {
    public final String key;
    public final String label;

    public StoreOption(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public abstract void execute();
}
