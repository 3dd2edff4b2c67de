// Stand-in for AppBrain's ad placement id (com.appbrain.AdId).
package com.appbrain;

public final class AdId {
    public static final AdId EXIT = new AdId("exit");

    public final String name;

    private AdId(String name) { this.name = name; }

    public static AdId custom(String name) { return new AdId(name); }

    @Override
    public String toString() { return name; }
}
