package com.smaato.sdk.ng.utils;

/**
 * A name paired with the {@link UrlComposer} that produces its value.
 */
public final class NamedUrlComposer {
    public final UrlComposer composer;
    public final String name;

    /**
     * The name comes first and the composer second. Both are stored as given, without null checks.
     */
    public NamedUrlComposer(String str, UrlComposer urlComposer) {
        this.name = str;
        this.composer = urlComposer;
    }
}
